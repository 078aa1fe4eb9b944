/*
 * Shows a buy-now order with one row for each shop. A row shows the shop name, the first item's
 * picture, the number of item entries, the shipping fee, the total and the discount, with a whole
 * amount padded to two decimals. It also shows the coupon whose code matches the shop's chosen
 * coupon code. On every bind, ViewHolder.initView looks up the child views again and wires the
 * row's click listeners to that position. Those listeners open the shop's web page, the coupon
 * list (for a result), a chat with the shop, or pass the shop's items as JSON to the registered
 * OnItemListClick. The data and itemslist fields are shared by all rows and are overwritten on
 * each bind or detail click.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.CartBuyNow;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.CouponListActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyNowAdapter extends BaseInfoAdapter<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> {

    /**
     * Must be set through setOnItemListClickListener before a detail area is tapped, since the
     * detail click calls it without a null check.
     */
    private OnItemListClick onItemListClick;
    /**
     * The bound list, cast to ArrayList; the shop-page click reads the shop id from it when
     * tapped.
     */
    private ArrayList<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> data;
    /**
     * Items of the shop bound or tapped most recently; the detail click resets it before
     * serializing.
     */
    private List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean.ItemsBean> itemslist;
    /**
     * Kept so the coupon screen is started for a result on this Activity, which then gets the
     * chosen coupon back.
     */
    private Activity activity;

    public BuyNowAdapter(Activity activity, List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> list, int layoutId) {
        super(activity, list, layoutId);
        this.activity = activity;
    }

    @Override
    public View dealView(Context context, final List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> list, final int layoutId, final int position, View convertView) {
        ViewHolder viewHoder = null;

        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHoder = new ViewHolder();
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHolder) convertView.getTag();
        }
        // initView runs on every bind, not only for new rows, so a reused row gets its views
        // looked up again and listeners tied to the current position.
        viewHoder.initView(convertView, position, list);

        // The caller must pass an ArrayList, otherwise this cast throws ClassCastException.
        data = (ArrayList<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean>) list;
        viewHoder.buynow_shopname.setText(data.get(position).getShop_name());

        // 只显示第一个商品的图片
        itemslist = list.get(position).getItems();
        // Only i == 0 loads anything, and the && stops get(1) from running when i is 1. One item
        // is enough, but an empty item list throws at get(0). When the first image id is null,
        // nothing is loaded.
        for (int i = 0; i < 2; i++) {
            if (i == 0 && itemslist.get(i).getImage_default_id() != null) {
                Glide.with(_context).load(itemslist.get(i).getImage_default_id()).centerCrop().placeholder(R.mipmap.default_pic).into(viewHoder.iv_bynow1);
            }
        }

        // Counts item entries, not quantities: two entries of 5 pieces each show the number 2.
        viewHoder.total_item_num.setText("共" + itemslist.size() + "件");
        viewHoder.buynow_yunfei.setText("¥" + list.get(position).getCartCount().getPost_fee());//运费

        // A total without a dot gets ".00" added: "120" shows as "¥120.00", while "120.5" stays
        // "¥120.5".
        if (list.get(position).getCartCount().getTotal_fee().contains(".")) {
            viewHoder.buynow_heji.setText("¥" + list.get(position).getCartCount().getTotal_fee());//合计
        } else {
            viewHoder.buynow_heji.setText("¥" + list.get(position).getCartCount().getTotal_fee() + ".00");//合计
        }
        // The discount follows the same rule, so "10" shows as "¥10.00".
        if (list.get(position).getCartCount().getTotal_discount().contains(".")) {
            viewHoder.buynow_jianmian.setText("¥" + list.get(position).getCartCount().getTotal_discount());//减免
        } else {
            viewHoder.buynow_jianmian.setText("¥" + list.get(position).getCartCount().getTotal_discount() + ".00");//减免
        }

        viewHoder.buynow_goshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, WebViewActivity.class);
                // The shop page URL carries the shop id and the token from
                // MainApplication.getToken_2, and the title extra is the shop name.
                intent.putExtra("url", "https://app.jinyisoubu.com/wap/shop-index.html?access_type=app&shop_id=" + data.get(position).getShop_id()
                        + "&appToken=" + MainApplication.getToken_2(_context));
                intent.putExtra("title", list.get(position).getShop_name());
                _context.startActivity(intent);
            }
        });


        return convertView;
    }

    public void setOnItemListClickListener(OnItemListClick onItemClickListener) {
        this.onItemListClick = onItemClickListener;
    }

    /**
     * Receives the JSON text of one shop's item list when that shop's detail area is tapped.
     */
    public interface OnItemListClick {
        public void onClick(String string);
    }

    private class ViewHolder {
        private TextView shipping_type;
        private TextView total_item_num;
        private TextView buynow_heji;
        private TextView buynow_jianmian;
        private AutoLinearLayout buynow_goshop;

        AutoRelativeLayout buynow_godetail;
        private TextView buynow_yunfei;
        TextView buynow_shopname;
        ImageView iv_bynow1, iv_bynow2, iv_bynow3;
        private AutoLinearLayout al_go_chat;
        private RelativeLayout coupon_rl;
        private TextView couponName;


        /**
         * Finds the row's child views and wires its listeners for the given position, so the
         * listeners read list at that index when clicked.
         */
        private void initView(View convertView, final int position, final List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean> list) {
            buynow_goshop = (AutoLinearLayout) convertView.findViewById(R.id.buynow_goshop);
            buynow_godetail = (AutoRelativeLayout) convertView.findViewById(R.id.buynow_godetail);
            buynow_heji = (TextView) convertView.findViewById(R.id.buynow_heji);
            buynow_jianmian = (TextView) convertView.findViewById(R.id.buynow_jianmian);
            buynow_yunfei = (TextView) convertView.findViewById(R.id.buynow_yunfei);
            buynow_shopname = (TextView) convertView.findViewById(R.id.buynow_shopname);
            total_item_num = (TextView) convertView.findViewById(R.id.total_item_num);
            shipping_type = (TextView) convertView.findViewById(R.id.shipping_type);
            iv_bynow1 = (ImageView) convertView.findViewById(R.id.iv_bynow1);
            iv_bynow2 = (ImageView) convertView.findViewById(R.id.iv_bynow2);
            couponName = (TextView) convertView.findViewById(R.id.couponName);
            iv_bynow3 = (ImageView) convertView.findViewById(R.id.iv_bynow3);
            al_go_chat = (AutoLinearLayout) convertView.findViewById(R.id.al_go_chat);
            coupon_rl = (RelativeLayout) convertView.findViewById(R.id.coupon_rl);
            buynow_godetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the tapped shop's items, not the last bound ones, and turns them
                    // into JSON through GsonUtil before handing them to the listener.
                    itemslist = list.get(position).getItems();
                    String tempJsonStr = GsonUtil.setBeanToJson(itemslist);

                    onItemListClick.onClick(tempJsonStr);


                }

            });
            String coupon_code = list.get(position).getCouponCode();
            // A null or empty coupon code clears the name. Otherwise each coupon in couponlist is
            // checked, and the last one whose code equals the chosen code sets the name, which
            // stays blank if none match. couponlist and every coupon's code must be non-null.
            if (coupon_code == null || coupon_code.isEmpty()) {
                couponName.setText("");
            } else {
                List<CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean.CouponlistBean> couponlist = list.get(position).getCouponlist();
                couponName.setText("");
                for (CartBuyNow.DataBean.CartInfoBean.ResultCartDataBean.CouponlistBean bean : couponlist) {
                    if (bean.getCoupon_code().equals(coupon_code)) {
                        couponName.setText(bean.getCoupon_name());
                    }
                }
            }
            // 优惠卷返回时需要更新界面
            coupon_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the coupon list for this shop's id with type "cart", using request
                    // code 0.
                    Intent intent = new Intent(_context, CouponListActivity.class);
                    intent.putExtra("id", list.get(position).getShop_id());
                    intent.putExtra("type", "cart");
                    activity.startActivityForResult(intent, 0);
                }
            });

            al_go_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens chat with the shop's name, mobile and logo as extras, and also saves
                    // the same three values in SPUtil storage under the same keys.
                    Intent intent = new Intent(_context, MyChat_Activity.class);
                    intent.putExtra("requrst_Message_Records", "yes");
                    intent.putExtra("isUserToUser", "yes");
                    intent.putExtra("shop_name", list.get(position).getShop_name());
                    intent.putExtra("shop_mobile", list.get(position).getMobile());
                    intent.putExtra("shop_head_logo", list.get(position).getShop_logo());
                    SPUtil.putString(_context, "shop_name", list.get(position).getShop_name());
                    SPUtil.putString(_context, "shop_head_logo", list.get(position).getShop_logo());
                    SPUtil.putString(_context, "shop_mobile", list.get(position).getMobile());
                    _context.startActivity(intent);
                }
            });

        }

    }
}
