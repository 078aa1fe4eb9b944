/*
 * Binds after-sales records to Android's built-in two-line list row. dealView reuses a passed-in
 * row view or inflates the given layout, then fills it from the record at the given position.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserAfterSalesList;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 退换货记录: one after-sales request a row, the goods above, the request and its status below.
 */
public class ExChangeAdapter extends BaseInfoAdapter<UserAfterSalesList.DataBean.ListBean> {

    public ExChangeAdapter(Context context, List<UserAfterSalesList.DataBean.ListBean> list) {
        // simple_list_item_2 is a platform layout whose two text views have the ids text1 and
        // text2, which dealView fills.
        super(context, list, android.R.layout.simple_list_item_2);
    }

    @Override
    public View dealView(Context context, List<UserAfterSalesList.DataBean.ListBean> list, int layoutId, int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
        }
        UserAfterSalesList.DataBean.ListBean bean = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getAftersales_type() + " " + bean.getStatus());
        return convertView;
    }
}
