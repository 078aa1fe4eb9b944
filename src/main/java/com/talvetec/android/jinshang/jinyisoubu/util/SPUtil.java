/*
 * Reads and writes one private preferences file named "config". Each write uses commit, which
 * stores the value on disk before returning, so a call blocks the calling thread. A missing key
 * reads back as "" or 0, so it cannot be told apart from a stored "" or 0.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（一个 SharedPreferences 文件）
 */
public class SPUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // The boolean result of commit is ignored, so a failed write goes unnoticed.
        sp(context).edit().putString(key, value).commit();
    }

    /** 没有时返回 "" */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    /** 没有时返回 0 */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }
}
