/*
 * News-server stand-in: live broadcasts and video recommendations. Each broadcast of
 * data/live.json, by its id: its state (status 0 not started, 1 live, 2 replay), start time,
 * banner and video lines, and its messages in pages, newest first (live/detail); readers who join
 * it (live/join) count on top of its countClick; the site's upcoming broadcasts (getLiveNotices:
 * those not started); the videos recommended beside a video article (getVideoRecommend). The
 * messages a broadcaster adds (post), the video lines it keeps (keepLines) and the joins live in
 * memory.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoutes {
    private static final Map<String, List<JsonObject>> posted = new HashMap<>();
    private static final Map<String, Integer> joins = new HashMap<>();
    private static final Map<String, Integer> keptLines = new HashMap<>();
    private static int lastPostedId = 1000000;

    static void register(final NewsServer server) {
        server.route("live/detail", request -> {
            String id = request.param("fileId", "");
            JsonObject live = live(server, id);
            if (live == null) {
                return NewsServer.Reply.status(404, "no such broadcast");
            }
            List<JsonObject> messages = messages(live, id);
            JsonArray videos = live.getAsJsonObject("config").getAsJsonArray("videos");
            synchronized (LiveRoutes.class) {
                while (keptLines.containsKey(id) && videos.size() > keptLines.get(id)) {
                    videos.remove(videos.size() - 1);
                }
            }
            int lastFileId = request.intParam("lastFileId", 0);
            int skip = lastFileId > 0 ? 0 : request.intParam("start", 0);
            JsonArray list = new JsonArray();
            for (JsonObject message : messages) {
                if ((lastFileId == 0 || message.get("fileId").getAsInt() < lastFileId) && skip-- <= 0
                        && list.size() < request.intParam("count", 20)) {
                    list.add(message);
                }
            }
            live.remove("messages");
            live.addProperty("fileId", Integer.parseInt(id));
            JsonObject reply = new JsonObject();
            reply.add("main", live);
            reply.add("list", list);
            return NewsServer.Reply.json(reply);
        });
        server.route("live/join", request -> {
            String id = request.param("fileId", "");
            JsonObject live = live(server, id);
            if (live == null) {
                return NewsServer.Reply.status(404, "no such broadcast");
            }
            int joined;
            synchronized (joins) {
                joined = joins.merge(id, 1, Integer::sum);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("countClick", live.get("countClick").getAsInt() + joined);
            return NewsServer.Reply.json(reply);
        });
        server.route("getLiveNotices", request -> {
            List<JsonObject> coming = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : server.json("live.json").getAsJsonObject().entrySet()) {
                JsonObject live = entry.getValue().getAsJsonObject();
                if (live.get("status").getAsInt() == 0) {
                    JsonObject notice = new JsonObject();
                    notice.addProperty("fileId", Integer.parseInt(entry.getKey()));
                    notice.add("title", live.get("title"));
                    notice.add("startTime", live.get("startTime"));
                    coming.add(notice);
                }
            }
            coming.sort((a, b) -> a.get("startTime").getAsString().compareTo(b.get("startTime").getAsString()));
            JsonArray list = new JsonArray();
            coming.forEach(list::add);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return NewsServer.Reply.json(reply);
        });
        server.route("getVideoRecommend", request -> {
            String id = request.param("articleId", "");
            JsonArray list = new JsonArray();
            for (JsonElement article : server.rows("articles")) {
                JsonObject row = article.getAsJsonObject();
                if ("2".equals(row.get("articleType").getAsString()) && !row.get("fileId").getAsString().equals(id)) {
                    JsonObject video = new JsonObject();
                    video.add("fileId", row.get("fileId"));
                    video.add("title", row.get("title"));
                    video.add("picBig", row.has("picBig") ? row.get("picBig") : row.get("picMiddle"));
                    video.add("duration", row.get("duration"));
                    video.add("countClick", row.get("countClick"));
                    list.add(video);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return NewsServer.Reply.json(reply);
        });
    }

    /** A broadcaster's new message on the broadcast: it comes after all others. */
    public static synchronized void post(String fileId, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("fileId", ++lastPostedId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        posted.computeIfAbsent(fileId, key -> new ArrayList<JsonObject>()).add(message);
    }

    /** The broadcaster closes the broadcast's video lines after the first count. */
    public static synchronized void keepLines(String fileId, int count) {
        keptLines.put(fileId, count);
    }

    /** Forgets the posted messages, the closed lines and the joins. */
    public static synchronized void clear() {
        posted.clear();
        keptLines.clear();
        joins.clear();
    }

    private static JsonObject live(NewsServer server, String id) throws Exception {
        JsonElement live = server.json("live.json").getAsJsonObject().get(id);
        return live == null ? null : live.getAsJsonObject();
    }

    /** The broadcast's messages and those posted since, newest first. */
    private static synchronized List<JsonObject> messages(JsonObject live, String id) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement message : live.getAsJsonArray("messages")) {
            messages.add(message.getAsJsonObject());
        }
        messages.addAll(posted.getOrDefault(id, new ArrayList<JsonObject>()));
        messages.sort((a, b) -> b.get("fileId").getAsInt() - a.get("fileId").getAsInt());
        return messages;
    }
}
