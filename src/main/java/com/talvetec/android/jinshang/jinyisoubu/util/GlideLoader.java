/*
 * Implements the image picker's ImageLoader with Glide, loading the path into the ImageView and
 * cropping it with centerCrop to fill the view.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaiky.imagespickers.ImageLoader;

/**
 * 选图器用的图片加载：用 Glide 把图片路径显示到 ImageView。
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
