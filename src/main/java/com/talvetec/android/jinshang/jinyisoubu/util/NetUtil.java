/*
 * Request first notes whether an accessToken was sent, builds the call with buildRequest and
 * enqueues it on the shared client. The OkHttp worker reads the body, and a Handler on the main
 * looper then calls one RequestCallBack method for each outcome. client, hasToken, checkToken and
 * valueOf are package-private, so MHttpUtil uses the same client and token handling.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.os.Handler;
import android.os.Looper;

import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器接口请求。url 写作 "?method=NAME"，接在 MainApplication.getURL() 后面；参数作表单（POST）或查询串（GET）提交。
 * 回调都在主线程：
 * - onSuccess(HTTP 状态码, 返回的 JSON 全文)：HTTP 请求成功，errorcode 和 msg 由调用方自己判断；
 * - onFailure(HTTP 状态码, 提示)：服务器答了错误的 HTTP 状态；
 * - onFailure(异常, 提示)：网络不通、超时等。
 * 带 accessToken 的请求得到 errorcode 10000（登录状态失效，见 WelcomeActivity）时，先清除登录信息并提示重新登录
 * （MainApplication.tokenInvalid），再交给调用方。
 */
public class NetUtil {

    public enum RequestMethod {
        GET, POST
    }

    public interface RequestCallBack {
        void onSuccess(int code, String json);

        void onFailure(int code, String msg);

        void onFailure(Exception e, String msg);
    }

    /** 登录状态失效（token 无效）的 errorcode */
    public static final int TOKEN_INVALID = 10000;

    /**
     * One client serves all requests and shares its connection pool and threads. Connecting times
     * out after 15 s; reading and writing time out after 30 s.
     */
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void Request(RequestMethod method, String url, Map<String, ?> params, final RequestCallBack callBack) {
        final boolean sentToken = hasToken(params);
        // Callbacks are posted here so they run on the main thread, whichever thread calls
        // Request.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (final IllegalArgumentException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(e, "请求地址错误");
                }
            });
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(e, "网络连接失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    // string() decodes with the Content-Type charset, or UTF-8 when none is given,
                    // and throws if the connection breaks mid-body.
                    body = response.body().string();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, "网络连接失败，请检查网络");
                        }
                    });
                    return;
                } finally {
                    // Closing in finally frees the connection whether or not the body was read.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status such as 502 becomes onFailure(502, 服务器异常(502)), and the
                        // body is dropped.
                        if (code < 200 || code >= 300) {
                            callBack.onFailure(code, "服务器异常(" + code + ")");
                            return;
                        }
                        checkToken(sentToken, body);
                        callBack.onSuccess(code, body);
                    }
                });
            }
        });
    }

    /** 带 token 的请求得到 errorcode 10000：登录状态失效 */
    static void checkToken(boolean sentToken, String body) {
        // getJsonFromKey turns a numeric or string errorcode into text, so both 10000 and "10000"
        // match; a missing field gives "" and no match.
        if (sentToken && String.valueOf(TOKEN_INVALID).equals(GsonUtil.getJsonFromKey(body, "errorcode"))) {
            MainApplication.tokenInvalid();
        }
    }

    static boolean hasToken(Map<String, ?> params) {
        // A null, absent or empty accessToken counts as not sent.
        return params != null && !StringUtil.isEmpty(valueOf(params.get("accessToken")));
    }

    private static Request buildRequest(RequestMethod method, String url, Map<String, ?> params) {
        // A url starting with http is used as given and skips the base address.
        String full = url.startsWith("http") ? url : MainApplication.getURL() + url;
        if (method == RequestMethod.GET) {
            HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    builder.addQueryParameter(e.getKey(), valueOf(e.getValue()));
                }
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        // Any method other than GET builds a form POST; a null map gives an empty form.
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(full).post(form.build()).build();
    }

    static String valueOf(Object value) {
        // null becomes "", so the key is still sent with an empty value; other values use
        // toString, so 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }
}
