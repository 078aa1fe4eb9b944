/*
 * Lists cancelled orders, one row per record, showing the shop name, paid amount, refund status,
 * and the count and picture of the first order item. getView inflates each row once, keeps its
 * views in a ViewHolder stored as the row's tag, and rebinds every field on reuse. The constructor
 * keeps a reference to the caller's list, so clearAll and addlist change that same list. Tapping a
 * row opens the cancellation detail screen for that record's cancel_id.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserCancelList;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user.Activity_UserCancel_Detail;

import java.util.List;

/**
 * 我的订单-已取消 适配器: one row per cancellation; a tap opens its detail.
 */
public class MyOrderCancelAdapter extends BaseAdapter {

    private Context context;
    private List<UserCancelList.DataBean.ListBean> cancelList;

    public MyOrderCancelAdapter(Context context, List<UserCancelList.DataBean.ListBean> cancelList) {
        this.context = context;
        this.cancelList = cancelList;
    }

    @Override
    public int getCount() {
        return cancelList.size();
    }

    @Override
    public Object getItem(int position) {
        return cancelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id moves when records are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the item XML's layout params without
            // adding the row to the list yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_user_cancellist_item, parent, false);
            holder = new ViewHolder();
            holder.iv_user_cancelimg = convertView.findViewById(R.id.iv_user_cancelimg);
            holder.cancel_shopname = convertView.findViewById(R.id.cancel_shopname);
            holder.cancel_num = convertView.findViewById(R.id.cancel_num);
            holder.cancel_money = convertView.findViewById(R.id.cancel_money);
            holder.cancel_statue = convertView.findViewById(R.id.cancel_statue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserCancelList.DataBean.ListBean bean = cancelList.get(position);
        holder.cancel_shopname.setText(bean.getShopname());
        holder.cancel_money.setText(bean.getPayed_fee());
        holder.cancel_statue.setText(bean.getRefunds_status());
        // Only the first order item is used; if its num is 3, the label reads 共3件.
        if (bean.getOrder() != null && bean.getOrder().size() > 0) {
            holder.cancel_num.setText("共" + bean.getOrder().get(0).getNum() + "件");
            Glide.with(context).load(bean.getOrder().get(0).getPic_path())
                    .placeholder(R.mipmap.default_pic)
                    .into(holder.iv_user_cancelimg);
        } else {
            // Both fields are reset here because a recycled row would otherwise keep the previous
            // record's count and picture.
            holder.cancel_num.setText("");
            Glide.with(context).load(R.mipmap.default_pic)
                    .into(holder.iv_user_cancelimg);
        }
        // The listener is replaced on every bind, so a recycled row opens the record it now shows,
        // captured through the final bean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_UserCancel_Detail.class);
                intent.putExtra("cancel_id", bean.getCancel_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Empties the list without notifying the view; the notifyDataSetChanged in addlist is what
     * redraws.
     */
    public void clearAll() {
        cancelList.clear();
    }

    /**
     * Appends after the existing rows and redraws all of them.
     */
    public void addlist(List<UserCancelList.DataBean.ListBean> list) {
        cancelList.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView iv_user_cancelimg;
        TextView cancel_shopname;
        TextView cancel_num;
        TextView cancel_money;
        TextView cancel_statue;
    }
}
