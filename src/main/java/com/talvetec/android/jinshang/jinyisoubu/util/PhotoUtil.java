/*
 * Builds the banner's indicator dots one at a time into a parent layout. Each dot is a small oval
 * whose color follows its enabled state.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 轮播图下面的指示点
 */
public class PhotoUtil {

    /**
     * 加一个指示点：enabled 的点是当前页（白色），其余为半透明。第 0 个点一开始就是当前页。
     */
    public static void addPoint(ViewGroup parent, int i) {
        View point = new View(parent.getContext());
        int size = Utils.dp2px(parent.getContext(), 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // The first dot has no left margin and each later one has a gap of one dot width. At
        // density 2, size is 12 px, so the gap is also 12 px.
        if (i > 0) {
            params.leftMargin = size;
        }
        point.setLayoutParams(params);
        StateListDrawable bg = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the enabled entry must stay
        // before the empty catch-all entry.
        bg.addState(new int[]{android.R.attr.state_enabled}, dot(Color.WHITE));
        bg.addState(new int[]{}, dot(0x80FFFFFF));
        point.setBackground(bg);
        // To move the white dot, setEnabled has to be switched on these children of the parent.
        point.setEnabled(i == 0);
        parent.addView(point);
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }
}
