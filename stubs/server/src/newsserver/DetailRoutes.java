/*
 * News-server stand-in: the article screens. An article's detail (its row in data/articles*.json
 * with its body, pictures, author and related articles from data/details.json), its comments
 * (seeded from details.json, then posted ones; newest first), the comment count, praise (once per
 * member), the members' collections, following authors and each author's articles (newest
 * first, by the author of their details.json entry), the read, share and like counts the app
 * posts (event, answered "true"), the vote page and its votes, and the invite page. State lives in
 * memory.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailRoutes {
    /** The read and share counts received, oldest first: each one's form fields. */
    public static final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final NewsServer server;
    /** "source/id" to the item's comments, oldest first. */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Integer> praises = new HashMap<>();
    private final Set<String> praised = new HashSet<>();
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    private final Map<String, Integer> votes = new LinkedHashMap<>();
    private int lastCommentId;

    private DetailRoutes(NewsServer server) {
        this.server = server;
    }

    static void register(NewsServer server) {
        new DetailRoutes(server).routes();
    }

    private void on(String path, final NewsServer.Route route) {
        server.route(path, request -> {
            synchronized (this) {
                return route.handle(request);
            }
        });
    }

    private void routes() {
        on("getArticle", request -> {
            String id = request.param("articleId", "");
            JsonObject article = article(id);
            if (article == null) {
                return NewsServer.Reply.status(404, "no such article");
            }
            JsonObject detail = detail(id);
            for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
                if (!field.getKey().equals("related") && !field.getKey().equals("comments") && !field.getKey().equals("images")) {
                    article.add(field.getKey(), field.getValue());
                }
            }
            if (!article.has("content")) {
                article.addProperty("content", "<p>" + article.get("title").getAsString() + "</p>");
            }
            if (detail.has("images")) {
                JsonObject images = new JsonObject();
                images.add("imagearray", detail.get("images"));
                JsonArray group = new JsonArray();
                group.add(images);
                article.add("images", group);
            }
            JsonArray related = new JsonArray();
            for (JsonElement relId : detail.has("related") ? detail.getAsJsonArray("related") : new JsonArray()) {
                JsonObject row = article(relId.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("relId", row.get("fileId").getAsInt());
                item.addProperty("title", row.get("title").getAsString());
                item.addProperty("articleType", row.get("articleType").getAsInt());
                item.addProperty("relUrl", text(row, "contentUrl"));
                item.addProperty("contentUrl", text(row, "contentUrl"));
                item.addProperty("picM", text(row, "picSmall"));
                related.add(item);
            }
            article.add("related", related);
            article.addProperty("fileId", id);
            article.addProperty("countPraise", Integer.parseInt(text(article, "countPraise").isEmpty() ? "0"
                    : text(article, "countPraise")) + praises.getOrDefault(id, 0));
            article.addProperty("countDiscuss", comments("0/" + id).size());
            return NewsServer.Reply.json(article);
        });
        on("getCommentCount", request -> NewsServer.Reply.text("text/plain",
                String.valueOf(comments(request.param("source", "0") + "/" + request.param("id", "")).size())));
        on("comment/list", request -> {
            List<JsonObject> all = new ArrayList<>(comments(request.param("source", "0") + "/" + request.param("id", "")));
            Collections.reverse(all);
            int offset = Math.min(request.intParam("offset", 0), all.size());
            int end = Math.min(offset + request.intParam("size", 20), all.size());
            JsonArray list = new JsonArray();
            for (JsonObject comment : all.subList(offset, end)) {
                list.add(comment);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("hasMore", end < all.size());
            return NewsServer.Reply.json(reply);
        });
        on("comment/submit", request -> {
            String content = request.param("content", "").trim();
            boolean member = !request.param("uid", "0").equals("0");
            if (content.isEmpty()) {
                return result(false, "评论内容不能为空");
            }
            if (!member && !anonymousAllowed()) {
                return result(false, "请先登录");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", ++lastCommentId);
            comment.addProperty("userName", member ? request.param("userName", "网友") : "网友");
            comment.addProperty("content", content);
            comment.addProperty("parentID", request.param("parentID", "0"));
            comment.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            comments(request.param("source", "0") + "/" + request.param("newsid", "")).add(comment);
            return result(true, "评论成功");
        });
        on("praise", request -> {
            String id = request.param("id", "");
            String uid = request.param("uid", "0");
            if (article(id) == null || !uid.equals("0") && !praised.add(uid + "/" + id)) {
                return NewsServer.Reply.text("text/plain", "false");
            }
            praises.merge(id, 1, Integer::sum);
            return NewsServer.Reply.text("text/plain", "true");
        });
        on("collect", request -> {
            String uid = request.param("uid", "0");
            if (uid.equals("0")) {
                return NewsServer.Reply.text("text/plain", "false");
            }
            Set<String> collection = collections.computeIfAbsent(uid, key -> new HashSet<String>());
            String id = request.param("id", "");
            boolean done = request.param("status", "0").equals("1") ? collection.remove(id) : collection.add(id);
            return NewsServer.Reply.text("text/plain", String.valueOf(done));
        });
        on("isCollected", request -> NewsServer.Reply.text("text/plain", String.valueOf(
                collections.getOrDefault(request.param("uid", "0"), Collections.<String>emptySet()).contains(request.param("id", "")))));
        on("author/isFollowed", request -> result(following(request).contains(request.param("authorID", "")), ""));
        on("author/follow", request -> result(!request.param("userID", "0").equals("0")
                && following(request).add(request.param("authorID", "")), ""));
        on("author/unfollow", request -> result(following(request).remove(request.param("authorID", "")), ""));
        on("author/articles", request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : server.rows("articles")) {
                JsonObject author = detail(row.getAsJsonObject().get("fileId").getAsString()).getAsJsonObject("author");
                if (author != null && author.get("id").getAsString().equals(request.param("authorID", ""))) {
                    rows.add(row.getAsJsonObject());
                }
            }
            rows.sort((a, b) -> b.get("fileId").getAsInt() - a.get("fileId").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject strings = new JsonObject();
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    strings.addProperty(field.getKey(), field.getValue().getAsString());
                }
                list.add(strings);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.addProperty("hasMore", false);
            return NewsServer.Reply.json(reply);
        });
        on("event", request -> {
            events.add(new LinkedHashMap<>(request.params));
            return NewsServer.Reply.text("text/plain", "true");
        });
        NewsServer.Route pages = request -> page(request.path.substring(request.path.lastIndexOf('/') + 1));
        on("vote/vote.html", pages);
        on("invite/inviteIndex.html", pages);
        on("vote/submit", request -> {
            String option = request.param("option", "");
            if (option.isEmpty()) {
                return NewsServer.Reply.text("text/html", "<html><body><p>请选择一项</p></body></html>");
            }
            votes.merge(option, 1, Integer::sum);
            return NewsServer.Reply.text("text/html", "<html><body><p>投票成功</p><p>" + votes + "</p></body></html>");
        });
    }

    private NewsServer.Reply page(String name) throws Exception {
        File page = new File(server.data, "pages/" + name);
        return NewsServer.Reply.text("text/html", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }

    private static NewsServer.Reply result(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", String.valueOf(success));
        reply.addProperty("msg", message);
        return NewsServer.Reply.json(reply);
    }

    private Set<String> following(NewsServer.Request request) {
        return following.computeIfAbsent(request.param("userID", "0"), key -> new HashSet<String>());
    }

    private boolean anonymousAllowed() throws Exception {
        JsonObject site = server.json("config.json").getAsJsonObject().getAsJsonObject("1").getAsJsonObject("siteConfig");
        return site.has("discuss") && site.getAsJsonObject("discuss").get("showAnonymous").getAsBoolean();
    }

    /** The item's comments, seeded from details.json for an article's own (source 0). */
    private List<JsonObject> comments(String key) throws Exception {
        List<JsonObject> list = comments.get(key);
        if (list == null) {
            list = new ArrayList<>();
            JsonObject detail = detail(key.substring(key.indexOf('/') + 1));
            if (key.startsWith("0/") && detail.has("comments")) {
                for (JsonElement seed : detail.getAsJsonArray("comments")) {
                    JsonObject comment = seed.getAsJsonObject().deepCopy();
                    comment.addProperty("id", ++lastCommentId);
                    list.add(comment);
                }
            }
            comments.put(key, list);
        }
        return list;
    }

    private JsonObject article(String id) throws Exception {
        for (JsonElement row : server.rows("articles")) {
            if (row.getAsJsonObject().get("fileId").getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject detail(String id) throws Exception {
        JsonElement detail = server.json("details.json").getAsJsonObject().get(id);
        return detail == null ? new JsonObject() : detail.getAsJsonObject();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }
}
