/*
 * Base for RecyclerView adapters that use a single row layout. onCreateViewHolder inflates
 * _layoutId and hands the view to the subclass's initViewHolder; onBindViewHolder then passes each
 * position to dealView, which reads its item from _list itself. The item count follows _list and
 * is zero when the list is null.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类: keeps the context, the data list and the row layout; subclasses make
 * the holder (initViewHolder) and fill a row (dealView).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context _context;
    protected List<T> _list;
    protected int _layoutId;

    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this._context = context;
        this._list = list;
        this._layoutId = layoutId;
    }

    public abstract BaseRecyclerViewHolder initViewHolder(View view);

    public abstract void dealView(Context context, int position, BaseRecyclerViewHolder holder);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        View view = LayoutInflater.from(_context).inflate(_layoutId, parent, false);
        return initViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        dealView(_context, position, holder);
    }

    @Override
    public int getItemCount() {
        return _list == null ? 0 : _list.size();
    }

    /**
     * 清空数据
     */
    public void clearAll() {
        // A null list is left alone, but the redraw below still runs.
        if (_list != null) {
            _list.clear();
        }
        notifyDataSetChanged();
    }
}
