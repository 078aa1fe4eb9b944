/*
 * Binds one product of a buy-now order to a recycled list row, showing its picture, title, spec
 * text, price and quantity. dealView either builds a row and keeps its ViewHolder in the view's
 * tag, or takes the ViewHolder back from the tag of a reused row, then hands the bean at the given
 * position to ViewHolder.initData.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BuyNowDetailBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 单个商品展示
 */

public class Adapter_BuyNow_Detail extends BaseInfoAdapter<BuyNowDetailBean> {
    /**
     * Holds the bean of the row bound most recently; each dealView call overwrites it.
     */
    private BuyNowDetailBean itemsBeen;

    public Adapter_BuyNow_Detail(Context context, List<BuyNowDetailBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<BuyNowDetailBean> list, int layoutId, int position, View convertView) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is free for reuse, so the layout is inflated and its
        // child views are looked up once; a reused row skips the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        itemsBeen = list.get(position);
        viewHolder.initData(context, itemsBeen);

        return convertView;
    }

    class ViewHolder {
        private ImageView iv_buynow_detail;
        private TextView buynow_detail_title;
        private TextView tv_buynow_detail_type;
        private TextView tv_buynow_detail_money;
        private TextView tv_buynow_detail_num;


        private void initView(View convertView) {
            iv_buynow_detail = (ImageView) convertView.findViewById(R.id.iv_buynow_detail);
            buynow_detail_title = (TextView) convertView.findViewById(R.id.buynow_detail_title);
            tv_buynow_detail_num = (TextView) convertView.findViewById(R.id.tv_buynow_detail_num);
            tv_buynow_detail_type = (TextView) convertView.findViewById(R.id.tv_buynow_detail_type);
            tv_buynow_detail_money = (TextView) convertView.findViewById(R.id.tv_buynow_detail_money);
        }

        private void initData(Context context, BuyNowDetailBean itemsBeen1) {
            // The placeholder shows until Glide finishes loading the image by its id.
            Glide.with(context).load(itemsBeen1.getImage_default_id()).placeholder(R.mipmap.default_pic).into(iv_buynow_detail);
            buynow_detail_title.setText(itemsBeen1.getTitle());
            tv_buynow_detail_type.setText(itemsBeen1.getSpec_info());
            // getPrice() must not return null, since its nested getPrice() builds the text; a
            // price of 12.5 shows as "¥12.5" and a quantity of 3 as "x 3".
            tv_buynow_detail_money.setText("¥" + itemsBeen1.getPrice().getPrice());
            tv_buynow_detail_num.setText("x " + itemsBeen1.getQuantity());
        }
    }

}
