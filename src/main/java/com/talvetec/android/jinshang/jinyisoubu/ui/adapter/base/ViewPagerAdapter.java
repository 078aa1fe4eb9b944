package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器基类: each page is made (and added to the container) by dealView; removeItem
 * takes a page away again.
 */
public abstract class ViewPagerAdapter<T> extends PagerAdapter {

    protected Context _context;
    protected List<T> _list;
    protected int _layoutId;

    public ViewPagerAdapter(Context context, List<T> list, int layoutId) {
        this._context = context;
        this._list = list;
        this._layoutId = layoutId;
    }

    /**
     * 生成一页, added to container by the implementation.
     */
    public abstract View dealView(Context context, List<T> list, int layoutId, int position, ViewGroup container, View convertView);

    /**
     * Called when the pager drops a page.
     */
    public void removeItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Object getItem(int position) {
        return _list.get(position);
    }

    @Override
    public int getCount() {
        return _list == null ? 0 : _list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return dealView(_context, _list, _layoutId, position, container, null);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        removeItem(container, position, object);
    }
}
