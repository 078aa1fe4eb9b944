/*
 * Measures the list at the full height of all its rows, so that a scrolling parent does the
 * scrolling instead.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 搜索历史列表：在滚动布局里按全部内容的高度显示，不自己滚动。
 */
public class Search_Listview extends ListView {

    public Search_Listview(Context context) {
        super(context);
    }

    public Search_Listview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Search_Listview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits.
        // With AT_MOST, the list adds up all its rows within that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
