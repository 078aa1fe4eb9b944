// Stand-in for the umeng share SDK's ShareAction: open() shows the share board, a dialog listing
// the platforms given to setDisplayList. No platform client can be reached here, so a chosen
// platform tells the UMShareListener that the share started and then failed because the platform
// is not available; closing the board tells it nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle(web != null && web.getTitle() != null ? "分享: " + web.getTitle() : "分享")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA platform = platforms[which];
                        if (listener != null) {
                            listener.onStart(platform);
                            listener.onError(platform, new IllegalStateException(platform.getLabel() + "客户端不可用"));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
