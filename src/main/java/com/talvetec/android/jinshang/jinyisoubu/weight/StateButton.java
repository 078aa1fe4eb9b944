/*
 * The constructor builds the background and text colours, so a background or textColor given in
 * XML is replaced. A disabled button is grey with dimmed white text, a pressed one darker blue,
 * and otherwise normal blue, all with 4dp corners.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A rounded button that shows its state: darker while pressed, grey while disabled.
 */
public class StateButton extends AppCompatButton {

    private static final int NORMAL = 0xFF2F9DE9;
    private static final int PRESSED = 0xFF1F7BBF;
    private static final int DISABLED = 0xFFCCCCCC;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches. So the disabled state comes
        // first, and the empty state set, which matches anything, comes last.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(PRESSED, radius));
        background.addState(new int[]{}, shape(NORMAL, radius));
        setBackground(background);
        // Masking white with 0xAAFFFFFF keeps the colour but lowers alpha to 0xAA (170 of 255,
        // about two-thirds opacity).
        setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{Color.WHITE & 0xAAFFFFFF, Color.WHITE}));
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
