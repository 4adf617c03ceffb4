/*
 * Stand-in for the SMSSDK verification-code service (not served by any registry; sending an SMS
 * needs a carrier). It makes a six-digit code per phone number, logs it under the tag "SMSSDK" as
 * the SMS would show it, and checks the code submitted for that number. Handlers hear each
 * result: getting a code reports RESULT_COMPLETE with data false (no smart verification);
 * submitting reports RESULT_COMPLETE, or RESULT_ERROR with a Throwable whose message is
 * {"detail": reason}.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (SMSSDK.class) {
            codes.put(country + phone, code);
        }
        Log.i("SMSSDK", "To " + country + " " + phone + ": 您的验证码是 " + code + "，请勿泄露给他人。");
        // Handlers run at once on the calling thread here, while SMSSDK calls afterEvent on a
        // background thread.
        notifyHandlers(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = codes.get(country + phone);
            if (sent != null && sent.equals(code)) {
                // A code is removed once it matches, so submitting it again reports "请先获取验证码".
                codes.remove(country + phone);
            }
        }
        if (sent == null) {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"请先获取验证码\"}"));
        } else if (!sent.equals(code)) {
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"验证码错误\"}"));
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            notifyHandlers(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        }
    }

    private static void notifyHandlers(int event, int result, Object data) {
        List<EventHandler> current;
        synchronized (SMSSDK.class) {
            current = new ArrayList<>(handlers);
        }
        for (EventHandler handler : current) {
            handler.afterEvent(event, result, data);
        }
    }
}
