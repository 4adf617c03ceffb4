/*
 * News-server stand-in: the home screen. The column tree (data/columns*.json), each column's
 * articles newest first in pages of PAGE after lastFileId (data/articles*.json), a keyword search
 * over all articles, and the big-data events the app posts.
 * A column's first page carries the insert modules data/modules.json gives it.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    static final int PAGE = 10;
    /** The big-data events received, oldest first: each one's form fields. */
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    static void register(final NewsServer server) {
        server.route("getColumns", request -> {
            JsonArray columns = new JsonArray();
            for (JsonElement column : server.rows("columns")) {
                if (column.getAsJsonObject().get("parentColumnId").getAsInt() == request.intParam("parentColumnId", -1)) {
                    columns.add(column);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("columns", columns);
            return NewsServer.Reply.json(reply);
        });
        server.route("getArticles", request -> page(server, request, "columnId", request.param("columnId", "")));
        server.route("searchArticles", request -> page(server, request, "title", request.param("keyword", "")));
        server.route("bigdata/event", request -> {
            events.add(new LinkedHashMap<>(request.params));
            return NewsServer.Reply.json("{\"success\":true}");
        });
    }

    /**
     * The rows whose field equals the value (columnId) or contains it (title), newest first, after
     * lastFileId; hasMore tells whether rows remain.
     */
    private static NewsServer.Reply page(NewsServer server, NewsServer.Request request, String field, String value) throws Exception {
        int lastFileId = request.intParam("lastFileId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement article : server.rows("articles")) {
            JsonObject row = article.getAsJsonObject();
            String text = row.get(field).getAsString();
            boolean match = "title".equals(field) ? !value.isEmpty() && text.contains(value) : text.equals(value);
            if (match && (lastFileId == 0 || row.get("fileId").getAsInt() < lastFileId)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.get("fileId").getAsInt() - a.get("fileId").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(PAGE, rows.size()))) {
            JsonObject strings = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
                strings.addProperty(entry.getKey(), entry.getValue().getAsString());
            }
            list.add(strings);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        reply.addProperty("hasMore", rows.size() > PAGE);
        JsonElement modules = server.json("modules.json").getAsJsonObject().get(value);
        if (lastFileId == 0 && "columnId".equals(field) && modules != null) {
            reply.add("modules", InteractionRoutes.fill(server, modules));
        }
        return NewsServer.Reply.json(reply);
    }
}
