/*
 * Lists shops as rows with a logo, name, description, shop-type badge and star rating, and opens a
 * shop's page in WebViewActivity when a row is tapped. The base adapter calls dealView for each
 * position. The row view is inflated once and its holder kept in the tag, initData fills the row,
 * and a new click listener is set on every bind. That listener builds the page URL from the shop
 * link, some app parameters and the current token from MainApplication, and puts it in the bundle
 * together with the shop's sharing details.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.ShopListMore_Bean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.WebViewActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.RatingBar;

import java.util.List;

/**
 * 优质商家更多
 */
public class Home_ShopMore_Adapter extends BaseInfoAdapter<ShopListMore_Bean.DataBean.ListBean> {

    /**
     * Set to the base adapter's list on each dealView call; the click listeners read the shop from
     * it using the position captured at bind time.
     */
    List<ShopListMore_Bean.DataBean.ListBean> shopListMore_bean;

    public Home_ShopMore_Adapter(Context context, List<ShopListMore_Bean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    public View dealView(Context context, List<ShopListMore_Bean.DataBean.ListBean> list, int layoutId, final int position, View convertView) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        shopListMore_bean = list;
        viewHolder.initData(context, shopListMore_bean, position);
        // A new listener replaces the old one on every bind, so a reused row opens the shop it
        // currently shows.
        viewHolder.youzhi_more_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_shop_more_webview = new Intent(_context, WebViewActivity.class);
                Bundle bundle_shop_more_webview_youzhi = new Bundle();
                String shop_link=shopListMore_bean.get(position).getShop_link();
                // With no token, appToken is sent empty; otherwise the token is inserted, so token
                // abc gives shop_link followed by &access_type=app&appToken=abc&good_app=app.
                if(StringUtil.isEmpty(MainApplication.getToken_2(_context))){
                    bundle_shop_more_webview_youzhi.putString("url",shop_link+"&good_app=app"+"&access_type=app"+"&appToken=");
                }else{
                    bundle_shop_more_webview_youzhi.putString("url", shop_link +"&access_type=app&appToken="+MainApplication.getToken_2(_context)+"&good_app=app");
                }

                bundle_shop_more_webview_youzhi.putString("title", shopListMore_bean.get(position).getShop_name());
                bundle_shop_more_webview_youzhi.putString("shared", "yes");
                bundle_shop_more_webview_youzhi.putString("logo", shopListMore_bean.get(position).getShop_logo());// 店铺图片
                bundle_shop_more_webview_youzhi.putString("name", shopListMore_bean.get(position).getShop_name());
                bundle_shop_more_webview_youzhi.putString("descript", shopListMore_bean.get(position).getShop_descript());
                // link holds the plain shop_link without the app parameters, while url holds the
                // built address.
                bundle_shop_more_webview_youzhi.putString("link", shopListMore_bean.get(position).getShop_link());
                bundle_shop_more_webview_youzhi.putString("share_type", "shop");
                intent_shop_more_webview.putExtras(bundle_shop_more_webview_youzhi);
                _context.startActivity(intent_shop_more_webview);
            }
        });
        return convertView;
    }


    class ViewHolder {

        private ImageView iv_home_youzhi;
        private TextView tv_home_shop_name;
        private LinearLayout youzhi_more_item;
        private TextView home_shop_descript;
        private RatingBar home_rb;
        private ImageView shop_type;
        private LinearLayout ll_id;

        protected void initView(View convertView) {
            youzhi_more_item = (LinearLayout) convertView.findViewById(R.id.youzhi_more_item);
            shop_type = (ImageView) convertView.findViewById(R.id.shop_type);
            iv_home_youzhi = (ImageView) convertView.findViewById(R.id.iv_home_youzhi);
            tv_home_shop_name =  convertView.findViewById(R.id.tv_home_shop_name);
            home_shop_descript = (TextView) convertView.findViewById(R.id.home_shop_descript);
            home_rb = (RatingBar) convertView.findViewById(R.id.home_rb);
            // Set once when the row is inflated, not on each bind.
            home_rb.setClickable(false);
        }

        private void initData(Context context, List<ShopListMore_Bean.DataBean.ListBean> list, int position) {
            // Loads with the adapter's _context rather than the context parameter.
            Glide.with(_context)
                    .load(list.get(position).getShop_logo())
                    .placeholder(R.mipmap.default_pic)
                    .into(iv_home_youzhi);
            tv_home_shop_name.setText(list.get(position).getShop_name());
            home_shop_descript.setText(list.get(position).getShop_descript());
            // Only the exact value cat gets the shop_cat badge; any other value gets shop_store,
            // and a null type throws.
            if (list.get(position).getShop_type().equals("cat")) {
                shop_type.setBackgroundResource(R.mipmap.shop_cat);
            } else {
                shop_type.setBackgroundResource(R.mipmap.shop_store);
            }
            // Stars is parsed as a float, so "4.5" gives 4.5 and a non-numeric string throws
            // NumberFormatException; when StringUtil.isEmpty reports it empty, the bar is not
            // touched and keeps whatever value it already had.
            if (!StringUtil.isEmpty(list.get(position).getStars())) {
                Float stars = Float.valueOf(list.get(position).getStars());
                home_rb.setStar(stars);
            }
        }

    }
}
