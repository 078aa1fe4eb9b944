// Stand-in for the com.zhy okhttputils library's OkHttpUtils: request builders handed on to
// okhttp3. post() sends its params as a form (multipart when files are added), get() adds them to
// the URL's query; build() gives a RequestCall whose timeouts can be set before execute(), which
// runs the request off the main thread and gives the outcome to the StringCallback on it.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** What post() and get() share: URL, params, headers and the id the callback hears. */
    @SuppressWarnings("unchecked")
    public abstract static class RequestBuilder<B extends RequestBuilder<B>> {
        protected String url;
        protected final Map<String, String> params = new LinkedHashMap<>();
        protected final Map<String, String> headers = new LinkedHashMap<>();
        protected int id;

        public B url(String url) {
            this.url = url;
            return (B) this;
        }

        public B addParams(String key, String value) {
            params.put(key, value);
            return (B) this;
        }

        public B params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return (B) this;
        }

        public B addHeader(String key, String value) {
            headers.put(key, value);
            return (B) this;
        }

        public B headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return (B) this;
        }

        public B id(int id) {
            this.id = id;
            return (B) this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder().headers(Headers.of(headers));
            make(request);
            return new RequestCall(request.build(), id);
        }

        protected abstract void make(Request.Builder request);
    }

    public static class PostFormBuilder extends RequestBuilder<PostFormBuilder> {
        private final List<Object[]> files = new ArrayList<>();

        /** Adds a file part (makes the body multipart). */
        public PostFormBuilder addFile(String name, String filename, File file) {
            files.add(new Object[]{name, filename, file});
            return this;
        }

        @Override
        protected void make(Request.Builder request) {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    // This stub sends a null value as empty text. Passing a null straight to
                    // okhttp's FormBody.Builder would fail instead.
                    form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) {
                    multipart.addFormDataPart(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                for (Object[] f : files) {
                    // This stub sends every file as application/octet-stream, whatever its name.
                    // The library guesses the content type from the file name and falls back to
                    // octet-stream only when it finds none.
                    multipart.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
                }
                body = multipart.build();
            }
            request.url(url).post(body);
        }
    }

    public static class GetBuilder extends RequestBuilder<GetBuilder> {
        @Override
        protected void make(Request.Builder request) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                u.addQueryParameter(p.getKey(), p.getValue());
            }
            request.url(u.build()).get();
        }
    }

    /** A built request: set its timeouts (milliseconds), then execute it. */
    public static class RequestCall {
        private final Request request;
        private final int id;
        private long connTimeOut;
        private long readTimeOut;
        private long writeTimeOut;

        RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        public RequestCall connTimeOut(long ms) {
            connTimeOut = ms;
            return this;
        }

        public RequestCall readTimeOut(long ms) {
            readTimeOut = ms;
            return this;
        }

        public RequestCall writeTimeOut(long ms) {
            writeTimeOut = ms;
            return this;
        }

        public void execute(final StringCallback callback) {
            OkHttpClient.Builder b = getOkHttpClient().newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            b.build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(call, e, id);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    final Exception failure;
                    try {
                        if (response.isSuccessful()) {
                            body = response.body().string();
                            failure = null;
                        } else {
                            body = null;
                            failure = new IOException("request failed, response code " + response.code());
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback == null) {
                                return;
                            }
                            if (failure != null) {
                                callback.onError(call, failure, id);
                            } else {
                                callback.onResponse(body, id);
                            }
                        }
                    });
                }
            });
        }
    }
}
