/*
 * Sends one request through the OkHttp client shared with NetUtil and reports the result through
 * Volley listener types. httpRequest builds the URL and an optional form body, enqueues the call,
 * and posts each outcome from OkHttp's worker thread to the main looper. A bad URL, an I/O failure
 * or a non-2xx status goes to errorListener; any other reply goes to listener. Token detection and
 * handling reuse NetUtil.hasToken and NetUtil.checkToken.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

/**
 * 服务器请求（回调为 Volley 的 Listener / ErrorListener，都在主线程）：
 * 地址 = url + "?" + query（如 "method=user.login"）+ urlParams（接在地址后面，如 format、v）；
 * bodyParams 作表单提交（POST）。返回文本没写编码时按 UTF-8 读。
 * 请求由 OkHttp 发出（Volley 1.0 的网络层要用系统已不带的 org.apache.http）。
 * 带 accessToken 的请求得到 errorcode 10000 时同 NetUtil：清除登录信息并提示重新登录。
 */
public class MHttpUtil {

    /**
     * These equal Volley's method ids; any value other than POST sends a GET.
     */
    public static final int GET = Request.Method.GET;
    public static final int POST = Request.Method.POST;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void httpRequest(Context context, int method, String url, Map<String, ?> urlParams, String query,
                                   Map<String, ?> bodyParams, final Response.Listener<String> listener,
                                   final Response.ErrorListener errorListener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // accessToken may be in either the query or the form, so both maps are checked.
        final boolean sentToken = NetUtil.hasToken(urlParams) || NetUtil.hasToken(bodyParams);
        okhttp3.Request request;
        try {
            // The separator depends on whether url already has a query: a url without one plus
            // method=user.login gives url?method=user.login, while url?x=1 gives
            // url?x=1&method=user.login. urlParams are then appended percent-encoded.
            HttpUrl.Builder address = HttpUrl.get(url + (url.contains("?") ? "&" : "?") + query).newBuilder();
            if (urlParams != null) {
                for (Map.Entry<String, ?> e : urlParams.entrySet()) {
                    address.addQueryParameter(e.getKey(), NetUtil.valueOf(e.getValue()));
                }
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(address.build());
            if (method == POST) {
                // A POST always carries a form body, which is empty when bodyParams is null.
                FormBody.Builder form = new FormBody.Builder();
                if (bodyParams != null) {
                    for (Map.Entry<String, ?> e : bodyParams.entrySet()) {
                        form.add(e.getKey(), NetUtil.valueOf(e.getValue()));
                    }
                }
                builder.post(form.build());
            }
            request = builder.build();
        } catch (final IllegalArgumentException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            });
            return;
        }
        NetUtil.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // This runs on an OkHttp worker thread, so all values are copied into final locals
                // before they are posted to the main thread.
                final int code = response.code();
                final byte[] data;
                final Map<String, String> headers = new HashMap<>();
                Charset charset = UTF_8;
                try {
                    for (String name : response.headers().names()) {
                        // For a header sent more than once, response.header keeps only the last
                        // value.
                        headers.put(name, response.header(name));
                    }
                    MediaType type = response.body().contentType();
                    // The charset comes from Content-Type when it names one, for example
                    // charset=GBK; otherwise UTF-8 is used.
                    if (type != null && type.charset() != null) {
                        charset = type.charset();
                    }
                    data = response.body().bytes();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    });
                    return;
                } finally {
                    response.close();
                }
                final String text = new String(data, charset);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code < 200 || code >= 300) {
                            // The NetworkResponse carries the status, raw body and headers, so the
                            // error handler can inspect what the server sent.
                            errorListener.onErrorResponse(new VolleyError(new NetworkResponse(code, data, headers, false)));
                            return;
                        }
                        // Runs before listener, so token-expiry handling happens before the caller
                        // sees the reply.
                        NetUtil.checkToken(sentToken, text);
                        listener.onResponse(text);
                    }
                });
            }
        });
    }
}
