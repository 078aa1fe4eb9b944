package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.app.Activity;

import java.util.List;

/**
 * Like BaseInfoAdapter, but holds the Activity so rows can start screens for a result.
 */
public abstract class ForResultBaseInfoAdapter<T> extends BaseInfoAdapter<T> {

    protected Activity _context;

    public ForResultBaseInfoAdapter(Activity context, List<T> list, int layoutId) {
        super(context, list, layoutId);
        this._context = context;
    }

    /**
     * Same as addlist.
     */
    public void addBean(List<T> list) {
        addlist(list);
    }

    /**
     * Removes the row at position and redraws.
     */
    @Override
    public void deleteItem(int position) {
        super.deleteItem(position);
        notifyDataSetChanged();
    }
}
