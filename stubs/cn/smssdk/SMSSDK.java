// Stand-in for the mob SMSSDK (verification codes by SMS). getVerificationCode checks the phone
// number the caller gives (China, "86": 11 digits starting with 1; elsewhere 5 to 15 digits), has the
// shop server stand-in issue a code for it (user.sendSms at the app's server URL, MainApplication.getURL(),
// as the SMS service of the real app would; the server prints the code on its console) and tells the
// registered EventHandlers, on a worker thread, RESULT_COMPLETE or RESULT_ERROR with the reason.
// No SMS is sent from here: the shop server stand-in checks the code the user types in.
package cn.smssdk;

import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean valid = phone != null && ("86".equals(country)
                        ? phone.matches("1\\d{10}") : phone.matches("\\d{5,15}"));
                Throwable error = valid ? issue(phone) : new IllegalArgumentException("手机号码格式错误: " + phone);
                for (EventHandler h : handlers) {
                    if (error == null) {
                        h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
                    } else {
                        h.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
                    }
                }
            }
        }, "smssdk").start();
    }

    /** Has the shop server issue a code for the phone (user.sendSms); null when it did, else why not. */
    private static Throwable issue(String phone) {
        try {
            Request request = new Request.Builder().url(MainApplication.getURL() + "?method=user.sendSms")
                    .post(new FormBody.Builder().add("type", "smssdk").add("mobile", phone).build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject answer = new JSONObject(response.body().string());
                return answer.optInt("errorcode", -1) == 0 ? null : new IllegalStateException(answer.optString("msg"));
            }
        } catch (Exception e) {
            return e;
        }
    }
}
