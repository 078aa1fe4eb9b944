// Stand-in for the mob SecVerify SDK (one-click sign-in with the phone operator's number). No
// operator service can be reached here, so preVerify and verify both tell their callback (on the
// main thread) that one-click sign-in is not available, and the caller offers its other ways to
// sign in.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.exception.VerifyException;

public class SecVerify {
    /** Code of the failure: no operator service to sign in with. */
    public static final int CODE_UNAVAILABLE = 6119140;

    private static String adapterFullName;

    /** Names the class that styles the operator's sign-in page (not shown here). */
    public static void setAdapterFullName(String name) {
        adapterFullName = name;
    }

    public static void preVerify(final OperationCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(unavailable());
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(unavailable());
            }
        });
    }

    private static VerifyException unavailable() {
        return new VerifyException(CODE_UNAVAILABLE, "当前网络环境不支持一键登录，请使用其他方式登录");
    }
}
