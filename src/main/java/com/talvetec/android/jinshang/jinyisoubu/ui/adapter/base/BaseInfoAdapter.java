package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器基类: keeps the context, the data list and the row layout; each row is
 * built by dealView.
 */
public abstract class BaseInfoAdapter<T> extends BaseAdapter {

    protected Context _context;
    protected List<T> _list;
    /**
     * The same list as _list, under the name the subclasses read it by.
     */
    protected List<T> _List;
    protected int _layoutId;

    public BaseInfoAdapter(Context context, List<T> list, int layoutId) {
        this._context = context;
        this._list = list;
        this._List = list;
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
     * Appends rows and redraws.
     */
    public void add(List<T> list) {
        addlist(list);
    }

    /**
     * Removes every row and redraws.
     */
    public void clearAll() {
        _list.clear();
        notifyDataSetChanged();
    }

    /** Appends the rows (callers refill after clearAll) and redraws. */
    public void addlist(List<T> list) {
        _list.addAll(list);
        notifyDataSetChanged();
    }

    /** Removes the row at position; the caller redraws. */
    public void deleteItem(int position) {
        _list.remove(position);
    }
}
