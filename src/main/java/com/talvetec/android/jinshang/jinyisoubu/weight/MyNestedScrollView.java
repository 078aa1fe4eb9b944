/*
 * A move is taken over only once it has gone further vertically than the touch slop, and further
 * vertically than horizontally. Any other move is left to the children.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A NestedScrollView that takes over a touch only for a vertical drag, so horizontal swipes stay
 * with the children (pagers, horizontal lists).
 */
public class MyNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Raw values stay comparable while this view
     * itself scrolls.
     */
    private float downX;
    private float downY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getRawX() - downX);
                float dy = Math.abs(e.getRawY() - downY);
                // With a slop of 16px, a move of dx 30, dy 20 is refused because dx > dy, while dx
                // 5, dy 20 falls through. Refused moves still reach super so that its drag
                // tracking stays current.
                if (dy <= touchSlop || dx > dy) {
                    // not (yet) a vertical drag
                    super.onInterceptTouchEvent(e);
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
