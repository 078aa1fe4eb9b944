package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.os.Bundle;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.talvetec.android.jinshang.jinyisoubu.weight.javis.ShowBigPictrue;

import java.util.List;

/**
 * 图片详情: the pictures of the list extra "images", full screen from "position" on, like
 * ShowBigPictrue; the first picture grows out of the thumbnail that was tapped (its place on the
 * screen: "locationX", "locationY", "width", "height").
 */
public class SpaceImageDetailActivity extends ShowBigPictrue {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int x = getIntent().getIntExtra("locationX", 0);
        final int y = getIntent().getIntExtra("locationY", 0);
        final int width = getIntent().getIntExtra("width", 0);
        final int height = getIntent().getIntExtra("height", 0);
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (width <= 0 || height <= 0 || pager.getWidth() == 0 || pager.getHeight() == 0) {
                    return;
                }
                int[] own = new int[2];
                pager.getLocationOnScreen(own);
                AnimationSet grow = new AnimationSet(true);
                grow.addAnimation(new ScaleAnimation(width / (float) pager.getWidth(), 1f,
                        height / (float) pager.getHeight(), 1f));
                grow.addAnimation(new TranslateAnimation(x - own[0], 0, y - own[1], 0));
                grow.setDuration(300);
                pager.startAnimation(grow);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<String> pictures() {
        return (List<String>) getIntent().getSerializableExtra("images");
    }
}
