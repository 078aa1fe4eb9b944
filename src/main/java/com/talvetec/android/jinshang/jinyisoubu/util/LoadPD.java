/*
 * Shows a single progress dialog held in a static field. show closes any earlier dialog first, and
 * close always clears the field, whatever state the dialog was in.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：同一时间只有一个，show 打开，close 关闭。
 */
public class LoadPD {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        close();
        dialog = new ProgressDialog(context);
        // An empty message falls back to the default loading text.
        dialog.setMessage(StringUtil.isEmpty(message) ? "加载中..." : message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所属界面已关闭
            }
            dialog = null;
        }
    }
}
