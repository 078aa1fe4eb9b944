// Stand-in for the com.cjj materialrefreshlayout library's MaterialRefreshLayout: a layout
// holding one scrolling child. Pulling down when the child is at its top starts a refresh,
// pulling up when it is at its end starts a load-more (unless app:isLoadMore="false" or
// setLoadMore(false)); each calls the MaterialRefreshListener and shows a progress bar until
// finishRefresh() / finishRefreshLoadMore() ends it. autoRefresh() / autoRefreshLoadMore() start
// them without a gesture.
package com.cjj;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private ProgressBar header;
    private ProgressBar footer;
    private final int touchSlop;
    /** Distance (px) a pull must cover to start a refresh or a load-more. */
    private final float trigger;
    private float downY;
    private float pulled;
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("isLoadMore".equals(attrs.getAttributeName(i))) {
                    loadMore = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (header != null) {
            return;
        }
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // The indicators here are plain ProgressBars, whereas the com.cjj library draws its own
        // material-style circle progress and wave header.
        header = new ProgressBar(getContext());
        header.setVisibility(GONE);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(getContext());
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh as if the user had pulled down. */
    public void autoRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        ensureIndicators();
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Starts a load-more as if the user had pulled up at the end. */
    public void autoRefreshLoadMore() {
        if (!loadMore || refreshing || loadingMore) {
            return;
        }
        ensureIndicators();
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }

    public void finishRefresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (header != null) {
                    header.setVisibility(GONE);
                }
            }
        });
    }

    public void finishRefreshLoadMore() {
        onMain(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                if (footer != null) {
                    footer.setVisibility(GONE);
                }
            }
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(r);
        }
    }

    /** The scrolling child: the first child that is not one of the indicators. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pulled = ev.getY() - downY;
                if (pulled < 0 && !loadMore) {
                    pulled = 0;
                }
                content.setTranslationY(pulled / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulled = ev.getY() - downY;
                content.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pulled >= trigger && !content.canScrollVertically(-1)) {
                        autoRefresh();
                    } else if (-pulled >= trigger && !content.canScrollVertically(1)) {
                        autoRefreshLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
