/*
 * Gives every RecyclerView item the same offset on all four sides. The offset is worked out once,
 * in pixels, from 4dp and the display density.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same margin (4dp) around every item of a RecyclerView.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context) {
        // 4dp rounded to whole pixels: at density 2.75, 4*2.75+0.5 = 11.5, which the cast turns
        // into 11.
        margin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
