/*
 * Checks whether external storage is mounted for reading and writing.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.os.Environment;

/**
 * 设备判断
 */
public class CustomUtil {

    /** SD 卡（外部存储）已挂载时返回 true */
    public static boolean sdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
