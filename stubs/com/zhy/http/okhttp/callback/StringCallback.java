// Stand-in for the com.zhy okhttputils library's StringCallback: hears, on the main thread, the
// body of a successful answer (onResponse) or the failure of a request (onError: no answer, or
// an HTTP status other than 2xx). id is the one given to the request builder (0 by default).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
