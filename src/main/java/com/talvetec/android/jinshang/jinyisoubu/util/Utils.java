/*
 * Converts dp to pixels by the screen density, rounded to the nearest whole pixel. For example, 6
 * dp at density 2.75 gives 16.5 + 0.5, which is cast to 17.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
