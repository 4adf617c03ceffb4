/*
 * Sets up member-centre tests by talking to the NewsServer over HTTP, and drives the login screen
 * the way a user would. register, serverLogin and submitTask all go through post, which
 * form-encodes alternating name/value pairs and parses the JSON reply. Tests use these calls both
 * to prepare members and to check what the server stored. login goes through the real screen, so
 * the app fills its cached account itself. smsCode reads Robolectric's captured log, not the
 * server.
 */
package com.galvovex.liangshanfabu.memberCenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.galvovex.liangshanfabu.Host;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.util.PasswordEncoder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import newsserver.NewsServer;

/** Members on the server stand-in, and what the member screens need from a test. */
public class Members {
    /**
     * One shared generator for the whole JVM, so successive newPhone calls give different
     * suffixes.
     */
    private static final Random random = new Random();

    /** A mobile number no test has used (the server stand-in lives as long as the JVM). */
    public static String newPhone() {
        // The suffix is zero-padded to eight digits, so the number always has eleven characters
        // (nextInt returning 4521 gives "13900004521"). Tests rely on that length when they mask
        // digits three to six.
        return "139" + String.format("%08d", random.nextInt(100000000));
    }

    /** Registers the member on the server stand-in, as the register screen does. */
    public static void register(String phone, String password) throws Exception {
        // The password is encoded with PasswordEncoder, as the app does, so a later login typed in
        // plain text matches.
        JsonObject reply = post("member/register", "phone", phone, "password", PasswordEncoder.encode(password), "siteid", "1");
        // Any reply code other than "1" fails the test with the whole reply as the message.
        if (!"1".equals(reply.get("code").getAsString())) {
            throw new AssertionError(reply.toString());
        }
    }

    /** The server stand-in's reply to a login by phone and password. */
    public static JsonObject serverLogin(String phone, String password) throws Exception {
        // The reply is returned unchecked so tests can assert on refusals too, such as code "0" or
        // a "msg" text.
        return post("member/login", "phone", phone, "password", PasswordEncoder.encode(password), "devid", "test");
    }

    /** A score task done on the server stand-in (10 points). */
    public static void submitTask(String uid) throws Exception {
        // The reply is ignored; uid is the one a serverLogin reply gave.
        post("submitTask", "uid", uid, "taskType", "read");
    }

    /** Logs in on the login screen and waits until it closes. */
    public static void login(String phone, String password) throws Exception {
        // A fresh login screen each call, so no typed text carries over.
        final Activity login = Host.launch(NewLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes only after the login succeeds, so returning means the app now holds
        // the member's account.
        Host.waitFor(login::isFinishing, 5000);
    }

    /** The code in the latest SMS the SMSSDK stand-in sent to the phone. */
    public static String smsCode(String phone) {
        String code = null;
        // Six digits, after any non-digits that follow "phone: ", become group 1.
        Pattern pattern = Pattern.compile(phone + ": \\D*(\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher matcher = pattern.matcher(item.msg);
            // Only INFO entries count, and later matches overwrite earlier ones, so the latest
            // code wins. Null is returned when none match.
            if (item.type == Log.INFO && matcher.find()) {
                code = matcher.group(1);
            }
        }
        return code;
    }

    private static JsonObject post(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        // pairs alternate name and value; an odd count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            // Only values are URL-encoded, and "&" goes before every pair but the first:
            // ("phone","1","siteid","1") gives "phone=1&siteid=1".
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // path is appended directly, so the separating slash has to come from NewsServer.BASE.
        HttpURLConnection connection = (HttpURLConnection) new URL(NewsServer.BASE + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream finishes the body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter makes next() return the whole body at once. getInputStream throws
        // for an HTTP error status, so such a reply fails the caller with an exception.
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The reply must be a JSON object; a JSON array or plain text throws here.
            return JsonParser.parseString(text.next()).getAsJsonObject();
        }
    }
}
