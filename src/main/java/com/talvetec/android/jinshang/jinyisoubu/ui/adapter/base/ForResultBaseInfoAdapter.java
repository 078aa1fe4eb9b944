package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Like BaseInfoAdapter, but holds the Activity so rows can start screens for a result.
 */
public abstract class ForResultBaseInfoAdapter<T> extends BaseAdapter {

    protected Activity _context;
    protected List<T> _list;
    protected int _layoutId;

    public ForResultBaseInfoAdapter(Activity context, List<T> list, int layoutId) {
        this._context = context;
        this._list = list;
        this._layoutId = layoutId;
    }

    /**
     * 生成一行
     */
    public abstract View dealView(Context context, List<T> list, int layoutId, int position, View convertView);

    @Override
    public int getCount() {
        return _list == null ? 0 : _list.size();
    }

    @Override
    public Object getItem(int position) {
        return _list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return dealView(_context, _list, _layoutId, position, convertView);
    }

    /**
     * Removes every row and redraws.
     */
    public void clearAll() {
        _list.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the rows (a first page after clearAll, or the next page) and redraws.
     */
    public void addlist(List<T> list) {
        _list.addAll(list);
        notifyDataSetChanged();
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
    public void deleteItem(int position) {
        _list.remove(position);
        notifyDataSetChanged();
    }
}
