/*
 * Builds paths for new photos under jinyisoubu/icon on external storage.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.os.Environment;

import java.io.File;

/**
 * 拍照图片的存放目录
 */
public class FileStorage {

    private File iconDir;

    public FileStorage() {
        iconDir = new File(Environment.getExternalStorageDirectory(), "jinyisoubu" + File.separator + "icon");
    }

    /** 建好存放目录，返回其中一个新图片文件 */
    public File createIconFile() {
        if (!iconDir.exists()) {
            iconDir.mkdirs();
        }
        // Returns a path only; no file is created here.
        return new File(iconDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
