// Stand-in for the umeng analytics SDK's MobclickAgent: the screens report when they are shown
// (onResume) and left (onPause). Nothing is sent anywhere; with debug mode on, each report is
// written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d("MobclickAgent", "pause " + context.getClass().getSimpleName());
        }
    }
}
