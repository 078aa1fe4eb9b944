package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner ViewPager that turns to the next page by itself every few seconds once startAutoScroll
 * is called. With cycle on, the last page is followed by the first; with it off, scrolling stops
 * at the last page. A touch pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Time between two pages.
     */
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cycle = true;
    private boolean autoScroll;
    private boolean touching;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1 && !touching) {
                int item = getCurrentItem() + 1;
                if (item >= count) {
                    if (!cycle) {
                        autoScroll = false;
                        return;
                    }
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(item, true);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // the timer does not outlive the screen; it resumes when the pager is shown again
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
