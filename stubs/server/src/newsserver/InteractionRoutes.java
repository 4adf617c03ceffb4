/*
 * News-server stand-in: the reader's interaction with the site. Campaigns (data/campaigns.json,
 * newest first in pages of 20, a campaign's detail with its sign-ups, sign-up once per phone),
 * questions and their answers (data/questions.json; an answer's likes are the "event"s of type 8
 * DetailRoutes received), questions to the government (the rows of "column" 222 in
 * data/articles_interaction.json, edited and submitted again, their answer evaluated), tip-offs
 * with pictures (multipart), and the analytics events the Shuwen SDK posts. It fills the question,
 * ask-gov and campaign insert modules (types 2, 3, 4) of a column's first page. State lives in
 * memory; reset() clears it.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InteractionRoutes {
    static final int CAMPAIGN_PAGE = 20;
    /** "fileId/phone" of each sign-up to its form fields. */
    public static final Map<String, Map<String, String>> signUps = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
    /** An ask-gov item's fileId to the fields the asker changed (title, content, currentStatus, evaluation). */
    public static final Map<String, JsonObject> askGovEdits = Collections.synchronizedMap(new HashMap<String, JsonObject>());
    /** The tip-offs received, oldest first: content, uid, type and the sizes of their pictures. */
    public static final List<JsonObject> tipOffs = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** The analytics events received, oldest first: each one's form fields. */
    public static final List<Map<String, String>> analytics = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static void reset() {
        signUps.clear();
        askGovEdits.clear();
        tipOffs.clear();
        analytics.clear();
    }

    static void register(final NewsServer server) {
        server.route("activity/list", request -> {
            JsonArray all = server.json("campaigns.json").getAsJsonArray();
            int from = Math.min(request.intParam("page", 0) * CAMPAIGN_PAGE, all.size());
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(from + CAMPAIGN_PAGE, all.size()); i++) {
                list.add(all.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.add("docList", new JsonArray());
            return NewsServer.Reply.json(reply);
        });
        server.route("activity/detail", request -> {
            JsonObject campaign = campaign(server, request.param("fileId", ""));
            if (campaign == null) {
                return NewsServer.Reply.status(404, "no such campaign");
            }
            String id = campaign.get("fileId").getAsString();
            int signed = 0;
            for (String key : new ArrayList<>(signUps.keySet())) {
                signed += key.startsWith(id + "/") ? 1 : 0;
            }
            campaign.addProperty("fileId", id);
            campaign.addProperty("theNewsID", id);
            campaign.addProperty("theContentUrl", NewsServer.BASE + "activity/" + id);
            campaign.addProperty("participatorNum", signed);
            return NewsServer.Reply.json(campaign);
        });
        server.route("saveActivity", request -> {
            String fileId = request.param("fileId", "");
            String phone = request.param("phone", "");
            JsonObject reply = new JsonObject();
            if (campaign(server, fileId) == null || phone.isEmpty() || request.param("realName", "").isEmpty()) {
                reply.addProperty("message", "报名信息不完整");
            } else if (signUps.putIfAbsent(fileId + "/" + phone, new LinkedHashMap<>(request.params)) != null) {
                reply.addProperty("message", "您已报名");
            } else {
                reply.addProperty("message", "报名成功");
            }
            return NewsServer.Reply.json(reply);
        });
        server.route("question/list", request -> {
            JsonArray questions = new JsonArray();
            for (JsonElement question : server.json("questions.json").getAsJsonArray()) {
                JsonObject row = question.getAsJsonObject();
                row.remove("answers");
                questions.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", questions);
            return NewsServer.Reply.json(reply);
        });
        server.route("question/answers", request -> {
            JsonArray answers = new JsonArray();
            for (JsonElement question : server.json("questions.json").getAsJsonArray()) {
                if (question.getAsJsonObject().get("qid").getAsString().equals(request.param("qid", ""))) {
                    for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                        JsonObject row = answer.getAsJsonObject();
                        row.addProperty("pariseCount", row.get("pariseCount").getAsInt() + likes(row.get("filedId").getAsString()));
                        answers.add(row);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", answers);
            return NewsServer.Reply.json(reply);
        });
        server.route("askgov/submit", request -> {
            JsonObject item = askGov(server, request.param("fileId", ""));
            if (item == null) {
                return result(false, "问政不存在");
            }
            if (request.param("content", "").trim().isEmpty()) {
                return result(false, "请输入问政内容");
            }
            if (!"0".equals(text(item, "currentStatus")) && !"1".equals(text(item, "currentStatus"))
                    && !"6".equals(text(item, "currentStatus"))) {
                return result(false, "问政已回复，不能修改");
            }
            JsonObject edit = edit(item);
            edit.addProperty("title", request.param("title", text(item, "title")));
            edit.addProperty("content", request.param("content", ""));
            edit.addProperty("currentStatus", "1");
            edit.addProperty("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return result(true, "提交成功");
        });
        server.route("evaluateAnswer", request -> {
            JsonObject item = askGov(server, request.param("fileId", ""));
            int score = request.intParam("score", 0);
            if (item == null || !"5".equals(text(item, "currentStatus")) || score < 1 || score > 2) {
                return result(false, "不能评价");
            }
            edit(item).addProperty("evaluation", score);
            return result(true, "评价成功");
        });
        server.route("interaction/submit", request -> {
            Map<String, String> fields = new HashMap<>();
            JsonArray pictures = new JsonArray();
            multipart(request, fields, pictures);
            if (fields.getOrDefault("content", "").trim().isEmpty()) {
                return result(false, "请输入报料内容");
            }
            JsonObject tipOff = new JsonObject();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                tipOff.addProperty(field.getKey(), field.getValue());
            }
            tipOff.add("pictures", pictures);
            tipOffs.add(tipOff);
            return result(true, "报料成功");
        });
        server.route("analytics/event", request -> {
            analytics.add(new LinkedHashMap<>(request.params));
            return result(true, "");
        });
    }

    /**
     * The column's insert modules with the lists of the question (2), ask-gov (3) and campaign (4)
     * modules filled in.
     */
    static JsonElement fill(NewsServer server, JsonElement modules) throws Exception {
        for (JsonElement module : modules.getAsJsonArray()) {
            JsonObject data = module.getAsJsonObject().getAsJsonObject("data");
            int type = module.getAsJsonObject().get("type").getAsInt();
            JsonArray list = new JsonArray();
            if (type == 2) {
                list = server.json("questions.json").getAsJsonArray();
            } else if (type == 3) {
                for (JsonElement row : server.rows("articles")) {
                    if (row.getAsJsonObject().get("columnId").getAsInt() == 222) {
                        JsonObject item = askGov(server, row.getAsJsonObject().get("fileId").getAsString());
                        item.addProperty("theContentUrl", text(item, "contentUrl"));
                        item.addProperty("imageUrl", text(item, "picSmall"));
                        item.addProperty("isAnswered", "5".equals(text(item, "currentStatus")) ? "已回答" : "未回答");
                        list.add(item);
                    }
                }
            } else if (type == 4) {
                list = server.json("campaigns.json").getAsJsonArray();
            } else {
                continue;
            }
            data.addProperty("list", list.toString());
        }
        return modules;
    }

    private static int likes(String answerId) {
        int likes = 0;
        for (Map<String, String> event : new ArrayList<>(DetailRoutes.events)) {
            if ("8".equals(event.get("type")) && "1".equals(event.get("eventType")) && answerId.equals(event.get("id"))) {
                likes++;
            }
        }
        return likes;
    }

    private static JsonObject campaign(NewsServer server, String fileId) throws Exception {
        for (JsonElement row : server.json("campaigns.json").getAsJsonArray()) {
            if (row.getAsJsonObject().get("fileId").getAsString().equals(fileId)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ask-gov item as the asker left it: its row with the asker's edits over it. */
    private static JsonObject askGov(NewsServer server, String fileId) throws Exception {
        for (JsonElement row : server.rows("articles")) {
            JsonObject item = row.getAsJsonObject();
            if (item.get("columnId").getAsInt() == 222 && item.get("fileId").getAsString().equals(fileId)) {
                JsonObject edit = askGovEdits.get(fileId);
                for (Map.Entry<String, JsonElement> field : edit == null ? new JsonObject().entrySet() : edit.entrySet()) {
                    item.add(field.getKey(), field.getValue());
                }
                return item;
            }
        }
        return null;
    }

    private static JsonObject edit(JsonObject item) {
        return askGovEdits.computeIfAbsent(text(item, "fileId"), key -> new JsonObject());
    }

    /** The text fields and the sizes of the file parts of a multipart/form-data body. */
    private static void multipart(NewsServer.Request request, Map<String, String> fields, JsonArray files) {
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + request.contentType.substring(at + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            int name = headers.indexOf("name=\"") + 6;
            if (headers.contains("filename=")) {
                files.add(value.length());
            } else {
                fields.put(headers.substring(name, headers.indexOf('"', name)),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static NewsServer.Reply result(boolean success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", String.valueOf(success));
        reply.addProperty("msg", message);
        return NewsServer.Reply.json(reply);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }
}
