// Stand-in for the mob SDK's MobSDK: records whether the user granted the privacy policy that
// the mob services (SMS codes, one-click sign-in) need, and tells the callback (on the main
// thread) that it was recorded.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
