/*
 * Binds each order awaiting review to a recycled list row, showing the shop name, an order picture
 * and the payment. dealView stores the row's order list in the shared orderList field before
 * calling initData, which reads it. Two click listeners, made once per row view, read the holder's
 * tid at click time. They open WebViewActivity on either the review page or the order detail page,
 * passing the tid and the MainApplication token in the URL.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserWait;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class UserWaitPingJiaAdapter extends BaseInfoAdapter<UserWait.DataBean.ListBean> {
    private String tid;
    /**
     * Shared between dealView and ViewHolder.initData; it holds only the order list of the row
     * most recently bound.
     */
    List<UserWait.DataBean.ListBean.OrderBean> orderList;

    public UserWaitPingJiaAdapter(Context context, List<UserWait.DataBean.ListBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public View dealView(Context context, List<UserWait.DataBean.ListBean> list, int layoutResId, int position, View convertView) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and a new holder
        // is attached as its tag; otherwise the tag set here is read back.
        if (convertView == null) {
            convertView = View.inflate(context, layoutResId, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserWait.DataBean.ListBean orderBean = list.get(position);
        // Must be assigned before holder.initData, whose picture loop reads this field.
        orderList = list.get(position).getOrder();
        tid = "" + list.get(position).getTid();
        holder.initData(context, orderBean);
        return convertView;
    }

    /**
     * Listeners are attached once in initView, but a recycled row is rebound to other orders, so
     * they read the holder's own tid field, which initData refreshes on every bind.
     */
    class ViewHolder {
        private TextView tv_wait_shopname, tv_wait_shopname1, tv_wait_statu, tv_wait_totalmoney, tv_wait_paymoney, tv_wait_gopay, tv_wait_cancel;
        private ImageView iv_wait_item;
        private AutoRelativeLayout rl_wait_rate;
        // tid of the row currently bound to this holder
        private String tid;

        private void initView(View view) {
            rl_wait_rate = view.findViewById(R.id.rl_wait_rate);
            tv_wait_shopname = view.findViewById(R.id.tv_wait_shopname);
            tv_wait_shopname1 = view.findViewById(R.id.tv_wait_shopname1);
            tv_wait_statu = view.findViewById(R.id.tv_wait_statu);
            tv_wait_totalmoney = view.findViewById(R.id.tv_wait_totalmoney);
            tv_wait_paymoney = view.findViewById(R.id.tv_wait_paymoney);
            tv_wait_gopay = view.findViewById(R.id.tv_wait_gopay);
            tv_wait_cancel = view.findViewById(R.id.tv_wait_cancel);
            iv_wait_item = view.findViewById(R.id.iv_wait_item);
            tv_wait_cancel.setOnClickListener(new View.OnClickListener() {//评价，跳页面
                @Override
                public void onClick(View v) {
                    // The URL is built when the row is clicked, so it uses the tid of the row
                    // shown at that moment and the token returned at that time.
                    String Url = "https://app.shop.example/wap/member-rate-add.html?access_type=app&tid=" + tid + "&appToken=" + MainApplication.getToken_2(_context);
                    Intent i_getvcode = new Intent(_context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Url);
                    bundle.putString("title", "评价");
                    i_getvcode.putExtras(bundle);
                    _context.startActivity(i_getvcode);
                }
            });
            rl_wait_rate.setOnClickListener(new View.OnClickListener() {//订单详情，跳页面
                @Override
                public void onClick(View v) {
                    String Url = "https://app.shop.example/wap/trade-detail.html?tid=" + tid + "&access_type=app&appToken=" + MainApplication.getToken_2(_context);
                    Intent i_getvcode = new Intent(_context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Url);
                    bundle.putString("title", "评价");
                    i_getvcode.putExtras(bundle);
                    _context.startActivity(i_getvcode);
                }
            });
        }

        private void initData(Context context, UserWait.DataBean.ListBean orderBean) {
            // Prefixing an empty string turns the tid into text whatever its type; if getTid
            // returns null, the text becomes "null".
            tid = "" + orderBean.getTid();
            tv_wait_shopname.setText(orderBean.getShopname());
            // Each order's picture goes into the same ImageView, and Glide replaces an earlier
            // request on a target, so the last order's picture is the one shown. With no orders,
            // no load runs and the view keeps its previous image.
            for (int i = 0; i < orderList.size(); i++) {
                Glide.with(_context).load(orderList.get(i).getPic_path()).placeholder(R.mipmap.default_pic).into(iv_wait_item);//设置图片
            }
            tv_wait_totalmoney.setText(orderBean.getPayment());
            tv_wait_paymoney.setText(orderBean.getPayment());
        }
    }
}
