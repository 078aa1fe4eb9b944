/*
 * Works like SPUtil, except that the caller names the preferences file on every call. Passing
 * "config" reaches the same file SPUtil uses. Writes and remove use commit, so they block until
 * the disk write ends.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取 SharedPreferences
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).commit();
    }

    /**
     * defValue is returned only when the key is absent. A key that was stored with another type
     * throws ClassCastException from SharedPreferences.
     */
    public static String getString(Context context, String fileName, String key, String defValue) {
        return sp(context, fileName).getString(key, defValue);
    }

    public static void setBoolean(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void setInt(Context context, String fileName, String key, int value) {
        sp(context, fileName).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        return sp(context, fileName).getInt(key, defValue);
    }

    public static void remove(Context context, String fileName, String key) {
        // Removing a key that is not there just commits an unchanged file.
        sp(context, fileName).edit().remove(key).commit();
    }
}
