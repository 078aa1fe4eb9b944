/*
 * Fills each row of a list with a recommended item's image, title and price per unit. The base
 * adapter calls dealView for each position. dealView inflates layoutId only when there is no view
 * to reuse, keeps the found views in a ViewHolder stored as the view's tag, and fills them from
 * the item at that position.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class Adapter_HomeTuiJian extends BaseInfoAdapter<HomeDataBean.DataBean.RecBean.ListBeanXXXX> {
    public Adapter_HomeTuiJian(Context context, List<HomeDataBean.DataBean.RecBean.ListBeanXXXX> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<HomeDataBean.DataBean.RecBean.ListBeanXXXX> list, int layoutId, int position, View convertView) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads from the list the base adapter passes in, not from a field, so the position must
        // lie within that list.
        holder.initData(context, list.get(position));
        return convertView;

    }

    private class ViewHolder {

        private ImageView iv_home_tuijian_item;
        private TextView home_buttomtv_title;
        private TextView home_buttomtv_price;

        private void initView(View convertView) {
            iv_home_tuijian_item = (ImageView) convertView.findViewById(R.id.iv_home_tuijian_item);
            home_buttomtv_title =  convertView.findViewById(R.id.home_buttomtv_title);
            home_buttomtv_price = (TextView) convertView.findViewById(R.id.home_buttomtv_price);
        }

        private void initData(Context context, HomeDataBean.DataBean.RecBean.ListBeanXXXX _datas) {
            // The placeholder is shown while the image loads, so a reused view doesn't go on
            // showing the previous item's picture in the meantime.
            Glide.with(context).load(_datas.getImage_default_id())
                    .placeholder(R.mipmap.default_pic)
                    .into(iv_home_tuijian_item);
            home_buttomtv_title.setText(_datas.getTitle());
            // Built as ¥ plus price, a slash, then the unit; for example, 8 and 件 give ¥8/件.
            home_buttomtv_price.setText("¥"+_datas.getPrice()+"/"+_datas.getUnit());
        }
    }
}
