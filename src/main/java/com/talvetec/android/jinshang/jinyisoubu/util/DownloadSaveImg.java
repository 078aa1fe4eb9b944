/*
 * Downloads an image URL on a background thread into a file in the public Pictures folder, then
 * reports the result on the activity's UI thread. save returns the written file or null.
 * donwloadImg turns a file into a media-scanner broadcast plus a toast, and null into a failure
 * toast. An empty path fails at once, without starting a thread.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片保存到相册目录，完成后提示。
 */
public class DownloadSaveImg {

    public static void donwloadImg(final Activity context, final String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            ToastUtil.showShort(context, "图片保存失败");
            return;
        }
        // Android does not allow network access on the main thread, so the download runs on a new
        // plain thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File saved = save(filePath);
                // Toasts and the broadcast are sent back to the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (saved == null) {
                            ToastUtil.showShort(context, "图片保存失败");
                        } else {
                            // Asks the media scanner to index the new file so gallery apps list
                            // it.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                            ToastUtil.showShort(context, "图片已保存到相册");
                        }
                    }
                });
            }
        }).start();
    }

    private static File save(String filePath) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jinyisoubu");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(filePath).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure deletes the partly written file, so no broken image is left behind.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
