// Stand-in for the io.dcloud SDK's ReflectUtils: reaches the running Application through
// reflection on android.app.ActivityThread, for code that holds no Context.
package io.dcloud.common.util;

import android.content.Context;

public class ReflectUtils {
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
