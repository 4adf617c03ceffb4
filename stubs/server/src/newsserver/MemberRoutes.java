/*
 * News-server stand-in: the member service. Accounts live in memory: register by phone and
 * password (in the app's PasswordEncoder form), log in by phone and password or through a third
 * party (provider + oid), edit the profile, upload an avatar (stored in a temporary folder and
 * served back), change the phone, bind third-party accounts, change or reset the password, log
 * out, score tasks (submitTask: 10 points each), invite codes; the member centre's columns
 * (data/member_columns.json), the member's score, the system messages (data/messages.json, newest
 * first, for members only) in pages, feedback (kept in feedbacks). Replies are
 * {"code":"1"|"0","msg":...} plus the member where the app reads one.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberRoutes {
    /** The feedback received, oldest first: each one's form fields. */
    public static final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final NewsServer server;
    private final List<Member> members = new ArrayList<>();
    private final File heads;

    static class Member {
        String uid;
        String userid;
        String username;
        String nickname;
        String phone = "";
        String email = "";
        String head = "";
        String sex = "";
        String birthday = "";
        String score = "0";
        transient String password;
        transient Map<String, String> oids = new LinkedHashMap<>();
        transient Set<String> devices = new HashSet<>();
    }

    private MemberRoutes(NewsServer server) throws IOException {
        this.server = server;
        heads = Files.createTempDirectory("newsserver-heads").toFile();
        heads.deleteOnExit();
    }

    static void register(NewsServer server) throws IOException {
        new MemberRoutes(server).routes();
    }

    private void on(String path, final NewsServer.Route route) {
        server.route("member/" + path, request -> {
            synchronized (this) {
                return route.handle(request);
            }
        });
    }

    private void routes() {
        on("register", request -> {
            String phone = request.param("phone", "");
            if (phone.isEmpty() || request.param("password", "").isEmpty()) {
                return reply("0", "手机号和密码不能为空", null);
            }
            if (byPhone(phone) != null) {
                return reply("0", "该手机号已注册", null);
            }
            Member member = create(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            member.phone = phone;
            member.password = request.param("password", "");
            return reply("1", "注册成功", member);
        });
        on("login", request -> {
            Member member = byPhone(request.param("phone", ""));
            if (member == null) {
                return reply("0", "该手机号未注册", null);
            }
            if (!member.password.equals(request.param("password", ""))) {
                return reply("0", "密码错误，请重新输入", null);
            }
            member.devices.add(request.param("devid", ""));
            return reply("1", "登录成功", member);
        });
        on("thirdLogin", request -> {
            String provider = request.param("provider", "");
            String oid = request.param("oid", "");
            if (provider.isEmpty() || oid.isEmpty()) {
                return reply("0", "第三方账号信息不全", null);
            }
            Member member = byOid(provider, oid);
            if (member == null) {
                member = create(request.param("nickname", oid), request.param("nickname", oid));
                member.head = request.param("head", "");
                member.oids.put(provider, oid);
            }
            member.devices.add(request.param("devid", ""));
            JsonObject json = json("1", "登录成功", member);
            json.addProperty("isThirdPartyLogin", true);
            return NewsServer.Reply.json(json);
        });
        on("updateInfo", request -> {
            Member member = byUid(request.param("uid", ""));
            if (member == null) {
                return reply("0", "用户不存在", null);
            }
            String sex = request.param("sex", member.sex);
            if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) {
                return reply("0", "性别不正确", null);
            }
            member.nickname = request.param("nickname", member.nickname);
            member.sex = sex;
            member.birthday = request.param("birthday", member.birthday);
            return reply("1", "修改成功", null);
        });
        on("uploadHead", request -> {
            Member member = byUid(request.param("userid", ""));
            if (member == null || request.body.length == 0) {
                return reply("0", member == null ? "用户不存在" : "没有收到图片", null);
            }
            String name = member.uid + "-" + System.nanoTime() + ".jpg";
            Files.write(new File(heads, name).toPath(), request.body);
            member.head = NewsServer.BASE + "member/head/" + name;
            return reply("1", member.head, null);
        });
        on("head/*", request -> {
            File head = new File(heads, request.path.substring(request.path.lastIndexOf('/') + 1));
            return head.isFile() ? NewsServer.Reply.bytes("image/jpeg", Files.readAllBytes(head.toPath()))
                    : NewsServer.Reply.status(404, "no such head");
        });
        on("updatePhone", request -> {
            Member member = byUid(request.param("uid", ""));
            String phone = request.param("newPhone", "");
            Member holder = byPhone(phone);
            if (member == null || phone.isEmpty() || holder != null && holder != member) {
                return reply("0", member == null ? "用户不存在" : phone.isEmpty() ? "手机号不能为空" : "该手机号已被使用", null);
            }
            member.phone = phone;
            JsonObject value = new JsonObject();
            value.addProperty("phone", phone);
            JsonObject json = json("1", "修改成功", null);
            json.add("value", value);
            return NewsServer.Reply.json(json);
        });
        on("logout", request -> {
            Member member = byUid(request.param("uid", ""));
            if (member == null) {
                return reply("0", "用户不存在", null);
            }
            member.devices.remove(request.param("devid", ""));
            return reply("1", "退出成功", null);
        });
        on("boundAccounts", request -> {
            Member member = byUid(request.param("uid", ""));
            if (member == null) {
                return reply("0", "用户不存在", null);
            }
            JsonObject value = new JsonObject();
            for (Map.Entry<String, String> oid : member.oids.entrySet()) {
                JsonObject account = new JsonObject();
                account.addProperty("oid", oid.getValue());
                value.add(oid.getKey(), account);
            }
            JsonObject json = json("1", "", null);
            json.add("value", value);
            return NewsServer.Reply.json(json);
        });
        on("bindThird", request -> {
            Member member = byUid(request.param("uid", ""));
            String provider = request.param("provider", "");
            Member holder = byOid(provider, request.param("oid", ""));
            if (member == null || holder != null && holder != member) {
                return reply("0", member == null ? "用户不存在" : "该账号已绑定其他用户", null);
            }
            member.oids.put(provider, request.param("oid", ""));
            return reply("1", "绑定成功", null);
        });
        on("unbindThird", request -> {
            Member member = byUid(request.param("uid", ""));
            if (member == null || member.oids.remove(request.param("provider", "")) == null) {
                return reply("0", member == null ? "用户不存在" : "未绑定该账号", null);
            }
            return reply("1", "解绑成功", null);
        });
        on("bindMainAccount", request -> {
            Member member = byUid(request.param("uid", ""));
            Member main = byPhone(request.param("phone", ""));
            if (member == null || main == null || !main.password.equals(request.param("password", ""))) {
                return reply("0", member == null ? "用户不存在" : main == null ? "该手机号未注册" : "密码错误，请重新输入", null);
            }
            main.oids.putAll(member.oids);
            members.remove(member);
            return reply("1", "绑定成功", main);
        });
        on("changePassword", request -> {
            Member member = byUid(request.param("uid", ""));
            if (member == null || member.password == null || !member.password.equals(request.param("oldPassword", ""))) {
                return reply("0", member == null ? "用户不存在" : "原密码错误", null);
            }
            member.password = request.param("newPassword", member.password);
            return reply("1", "密码修改成功", null);
        });
        on("resetPassword", request -> {
            Member member = byPhone(request.param("phone", ""));
            if (member == null || request.param("password", "").isEmpty()) {
                return reply("0", member == null ? "该手机号未注册" : "密码不能为空", null);
            }
            member.password = request.param("password", "");
            return reply("1", "密码重置成功，请登录", null);
        });
        server.route("submitTask", request -> {
            synchronized (this) {
                Member member = byUid(request.param("uid", ""));
                if (member == null) {
                    return reply("0", "用户不存在", null);
                }
                member.score = String.valueOf(Integer.parseInt(member.score) + 10);
                return reply("1", request.param("taskType", ""), null);
            }
        });
        on("columns", request -> {
            JsonObject json = new JsonObject();
            json.add("columns", server.json("member_columns.json"));
            return NewsServer.Reply.json(json);
        });
        on("score", request -> {
            Member member = byUid(request.param("uid", ""));
            return member == null ? reply("0", "用户不存在", null) : reply("1", member.score, member);
        });
        on("messages", request -> {
            JsonArray messages = server.json("messages.json").getAsJsonArray();
            JsonArray page = new JsonArray();
            int start = Math.max(0, request.intParam("start", 0));
            int end = Math.min(messages.size(), start + request.intParam("count", 20));
            for (int i = start; byUid(request.param("uid", "")) != null && i < end; i++) {
                page.add(messages.get(i));
            }
            JsonObject json = new JsonObject();
            json.add("list", page);
            return NewsServer.Reply.json(json);
        });
        on("feedback", request -> {
            if (request.param("content", "").trim().isEmpty()) {
                return reply("0", "请输入反馈内容", null);
            }
            feedbacks.add(new LinkedHashMap<>(request.params));
            return reply("1", "提交成功，感谢您的反馈", null);
        });
        on("inviteCode", request -> {
            Member member = byUid(request.param("uid", ""));
            return NewsServer.Reply.text("text/plain", member == null ? "" : Integer.toString(Integer.parseInt(member.uid) * 7919, 36).toUpperCase());
        });
    }

    private Member create(String username, String nickname) {
        Member member = new Member();
        member.uid = String.valueOf(1001 + members.size());
        while (byUid(member.uid) != null) {
            member.uid = String.valueOf(Integer.parseInt(member.uid) + 1);
        }
        member.userid = member.uid;
        member.username = username;
        member.nickname = nickname;
        members.add(member);
        return member;
    }

    private Member byUid(String uid) {
        for (Member member : members) {
            if (member.uid.equals(uid)) {
                return member;
            }
        }
        return null;
    }

    private Member byPhone(String phone) {
        for (Member member : members) {
            if (!phone.isEmpty() && member.phone.equals(phone)) {
                return member;
            }
        }
        return null;
    }

    private Member byOid(String provider, String oid) {
        for (Member member : members) {
            if (oid.equals(member.oids.get(provider))) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject json(String code, String msg, Member member) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (member != null) {
            json.add("member", NewsServer.GSON.toJsonTree(member));
        }
        return json;
    }

    private static NewsServer.Reply reply(String code, String msg, Member member) {
        return NewsServer.Reply.json(json(code, msg, member));
    }
}
