/*
 * News-server stand-in: subscriptions, self-media accounts and special topics. A self-media account
 * is a column; the subscribable ones are the children of the subscription tab's column. Each
 * reader (uid, "0" before login) has the set of columns they subscribed, in memory.
 * subscribe/columns: the children of a column whose name holds the keyword (all for none);
 * subscribe/add and subscribe/cancel; subscribe/feed: the reader's subscribed columns with their
 * newest articles, and a module recommending the tab's other columns; getColumn: one column's
 * entry (a special topic's or an account's header).
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SubscribeRoutes {
    static final int FEED_ARTICLES = 3;
    /** The columns each reader subscribed, by uid. */
    public static final Map<String, Set<Integer>> subscriptions = new ConcurrentHashMap<>();

    static void register(final NewsServer server) {
        server.route("subscribe/columns", request -> {
            String keyword = request.param("keyword", "");
            JsonArray found = new JsonArray();
            for (JsonObject column : columns(server)) {
                if (column.get("parentColumnId").getAsInt() == request.intParam("parentColumnId", -1)
                        && column.get("columnName").getAsString().contains(keyword)) {
                    found.add(column);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("columns", found);
            return NewsServer.Reply.json(reply);
        });
        server.route("subscribe/add", request -> change(server, request, true));
        server.route("subscribe/cancel", request -> change(server, request, false));
        server.route("subscribe/feed", request -> {
            int tab = request.intParam("columnId", -1);
            Set<Integer> subscribed = subscribed(request.param("uid", "0"));
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            JsonObject articles = new JsonObject();
            for (JsonObject column : columns(server)) {
                int id = column.get("columnId").getAsInt();
                if (subscribed.contains(id)) {
                    mine.add(column);
                    articles.add(String.valueOf(id), newest(server, id));
                } else if (column.get("parentColumnId").getAsInt() == tab) {
                    others.add(column);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("columns", mine);
            reply.add("articles", articles);
            JsonArray modules = new JsonArray();
            if (others.size() > 0) {
                JsonObject module = new JsonObject();
                module.addProperty("type", 1);
                module.addProperty("name", "推荐订阅");
                module.addProperty("mark", "推荐");
                module.addProperty("subIDs", "");
                JsonObject data = new JsonObject();
                data.addProperty("list", others.toString());
                module.add("data", data);
                modules.add(module);
            }
            reply.add("modules", modules);
            return NewsServer.Reply.json(reply);
        });
        server.route("getColumn", request -> {
            JsonObject column = find(server, request.intParam("columnId", -1));
            return column == null ? NewsServer.Reply.status(404, "no such column") : NewsServer.Reply.json(column);
        });
    }

    private static NewsServer.Reply change(NewsServer server, NewsServer.Request request, boolean add) throws Exception {
        int id = request.intParam("columnId", -1);
        boolean done = find(server, id) != null;
        if (done && add) {
            subscribed(request.param("uid", "0")).add(id);
        } else if (done) {
            subscribed(request.param("uid", "0")).remove(id);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", String.valueOf(done));
        return NewsServer.Reply.json(reply);
    }

    private static Set<Integer> subscribed(String uid) {
        return subscriptions.computeIfAbsent(uid, key -> Collections.synchronizedSet(new HashSet<Integer>()));
    }

    private static List<JsonObject> columns(NewsServer server) throws Exception {
        List<JsonObject> columns = new ArrayList<>();
        for (JsonElement column : server.rows("columns")) {
            columns.add(column.getAsJsonObject());
        }
        return columns;
    }

    private static JsonObject find(NewsServer server, int id) throws Exception {
        for (JsonObject column : columns(server)) {
            if (column.get("columnId").getAsInt() == id) {
                return column;
            }
        }
        return null;
    }

    /** The column's newest articles, their fields as text. */
    private static JsonArray newest(NewsServer server, int columnId) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement article : server.rows("articles")) {
            if (article.getAsJsonObject().get("columnId").getAsInt() == columnId) {
                rows.add(article.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("fileId").getAsInt() - a.get("fileId").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(FEED_ARTICLES, rows.size()))) {
            JsonObject strings = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
                strings.addProperty(entry.getKey(), entry.getValue().getAsString());
            }
            list.add(strings);
        }
        return list;
    }
}
