/*
 * Keeps one static Toast. Each show cancels the previous toast before making a new one from the
 * application context, so no Activity is held by the field.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示：同一时间只显示一个 Toast，新的替换旧的。
 */
public class ToastUtil {

    private static Toast toast;

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /** 隐藏正在显示的提示 */
    public static void hideToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(Context context, CharSequence message, int duration) {
        // A null context is ignored silently, and any toast already showing stays up.
        if (context == null) {
            return;
        }
        hideToast();
        toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.show();
    }
}
