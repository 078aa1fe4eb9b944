package com.talvetec.android.jinshang.jinyisoubu.weight.ScaleView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that does not scroll by itself: it shows all its rows, for use inside a scrolling
 * parent.
 */
public class NotSlipListView extends ListView {

    public NotSlipListView(Context context) {
        super(context);
    }

    public NotSlipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotSlipListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec holds: the list measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
