/*
 * Binds cancellation records to list rows, showing the first order entry's picture and quantity
 * along with the refund status, paid fee and shop name. dealView reuses a recycled row's
 * ViewHolder from the view tag and refills it from the bean at the given position. It then
 * installs three click handlers, and each one opens WebViewActivity with a URL built from that
 * row's ids and the token returned by MainApplication.getToken_2. A separate onDetailChlick method
 * stores a caller's callback in a field.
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
import com.talvetec.android.jinshang.jinyisoubu.bean.user.UserCancelList;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 取消列表Adapter
 *
 */
public class CanaelListAdapter extends BaseInfoAdapter<UserCancelList.DataBean.ListBean> {


    public CanaelListAdapter(Context c, List<UserCancelList.DataBean.ListBean> dataList, int lay) {
        super(c, dataList, lay);

    }

    @Override
    public View dealView(Context c, final List<UserCancelList.DataBean.ListBean> dataList, int layout, final int position, View view) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated and its widgets
        // are looked up once. A recycled row already carries its ViewHolder in its tag, so those
        // findViewById calls are skipped.
        if (view == null) {
            view = View.inflate(c, layout, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(view);
            view.setTag(viewHolder); // 设置holder标签

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Data is rebound on every call because a recycled row still shows the values of the
        // position it held before.
        viewHolder.initData(c, dataList.get(position), position);

        // Listeners are replaced on each bind so the captured position matches the row now shown;
        // a handler left from an earlier bind would open another record.
        viewHolder.go_cancel_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "取消订单详情");
                // The cancel id is appended directly after Constants.CancelDetail, so that
                // constant must end right where the id value goes. For example, cancel id 17
                // yields CancelDetail + "17&access_type=app&appToken=" + token.
                bundle.putString("url", Constants.CancelDetail + dataList.get(position).getCancel_id() + "&access_type=app&appToken=" + MainApplication.getToken_2(_context));
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });

        viewHolder.ar_cancellist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                // A tap on the whole row opens the trade page by tid. Unlike the other two
                // handlers, which pack their extras into a Bundle, this one puts the shop's name,
                // mobile and logo as separate extras beside url and title.
                intent.putExtra("url","https://app.shop.example/wap/trade-detail.html?tid=" +dataList.get(position).getTid()
                        +"&access_type=app&appToken="+ MainApplication.getToken_2(_context)+
                        "&good_app=app");
                intent.putExtra("title", "取消记录");
                intent.putExtra("shop_name", (dataList.get(position)).getShopname());
                intent.putExtra("shop_mobile", (dataList.get(position)).getShop_mobile());
                intent.putExtra("shop_head_logo", (dataList.get(position)).getShop_logo());
                _context.startActivity(intent);
            }
        });

        viewHolder.al_user_cancel_goshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The shop page is keyed by the row's shop_id and the screen is titled with the
                // shop name.
                bundle.putString("url", "https://app.shop.example/wap/shop-index.html?access_type=app&shop_id=" + (dataList.get(position)).getShop_id() + "&appToken=" + MainApplication.getToken_2(_context));
                bundle.putString("title", (dataList.get(position)).getShopname());
                intent.putExtras(bundle);
                _context.startActivity(intent);
            }
        });



        return view;

    }


    /**
     * Keeps the row's widgets so they are found once per inflated view instead of on every bind.
     */
    class ViewHolder {
        private AutoLinearLayout al_user_cancel_goshop,al_check_detailedrecords;
        private AutoRelativeLayout ar_cancellist_item;

        private ImageView iv_user_cancelimg;
        private TextView cancel_shopname, cancel_num, cancel_money, cancel_statue,go_cancel_detail;

        private void initView(View view) {
            al_user_cancel_goshop = (AutoLinearLayout) view.findViewById(R.id.al_user_cancel_goshop);
            ar_cancellist_item = (AutoRelativeLayout) view.findViewById(R.id.ar_cancellist_item);
            al_check_detailedrecords = (AutoLinearLayout) view.findViewById(R.id.al_check_detailedrecords);
            iv_user_cancelimg = (ImageView) view.findViewById(R.id.iv_user_cancelimg);
            cancel_shopname = (TextView) view.findViewById(R.id.cancel_shopname);
            cancel_num = (TextView) view.findViewById(R.id.cancel_num);
            cancel_money = (TextView) view.findViewById(R.id.cancel_money);
            cancel_statue = (TextView) view.findViewById(R.id.cancel_statue);
            go_cancel_detail = (TextView) view.findViewById(R.id.go_cancel_detail);
        }

        private void initData(Context c, UserCancelList.DataBean.ListBean bean, final int position) {
            // Only the first element of getOrder() is read, so each bean needs at least one order
            // entry; get(0) on an empty list throws IndexOutOfBoundsException. The placeholder
            // image shows until Glide finishes loading.
            Glide.with(c).load(bean.getOrder().get(0).getPic_path())
                    .placeholder(R.mipmap.default_pic)
                    .into(iv_user_cancelimg);

            // For example, a num of 3 gives the text 共3件.
            cancel_num.setText("共" + bean.getOrder().get(0).getNum() + "件");
            cancel_statue.setText(bean.getRefunds_status());
            cancel_money.setText(bean.getPayed_fee());
            cancel_shopname.setText(bean.getShopname());
        }


    }



    /**
     * Holds the callback passed to onDetailChlick; each call replaces the earlier one.
     */
    private onDetailChlick onItemChlick;

    /**
     * 设置按钮监听
     *
     * @param detailChlick 向外公开按钮事件
     */
    public void onDetailChlick(onDetailChlick detailChlick) {
        onItemChlick = detailChlick;
    }

    public interface onDetailChlick {
        public void onDetailChlick(int position);
    }





}
