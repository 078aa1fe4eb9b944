// Stand-in for the umeng share SDK's UMShareAPI: sign-in with QQ or WeChat. No platform client
// can be reached here, so each request tells its listener (on the main thread) that it started
// and then failed because the platform is not available; the caller takes its failure path.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** The platform clients would answer here; there are none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void unavailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, new IllegalStateException(platform.getLabel() + "客户端不可用"));
            }
        });
    }
}
