// Stand-in for the com.jude easyrecyclerview library's EasyRecyclerView: the chat list. The
// callers use it as a RecyclerView (layout manager, animator, adapter, scroll listener,
// scrollToPosition), so here it is one.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRecyclerView extends RecyclerView {
    public EasyRecyclerView(Context context) {
        super(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
