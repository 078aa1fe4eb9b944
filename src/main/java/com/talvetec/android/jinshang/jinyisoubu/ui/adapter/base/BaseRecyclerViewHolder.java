package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView ViewHolder基类: the row's views are looked up once, in initView, when the holder
 * is made.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    protected BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View view);
}
