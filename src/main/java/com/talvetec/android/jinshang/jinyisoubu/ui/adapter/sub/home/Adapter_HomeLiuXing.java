/*
 * Each row is one fashion-trend image. dealView inflates the layout only when no recycled view is
 * given, finds iv_home_liuxing on every call, and loads the item's image URL with Glide, showing
 * the default picture until the image arrives.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 首页流行趋势：每行一张趋势图片。
 */
public class Adapter_HomeLiuXing extends BaseInfoAdapter<HomeDataBean.DataBean.FashionBean> {

    public Adapter_HomeLiuXing(Context context, List<HomeDataBean.DataBean.FashionBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<HomeDataBean.DataBean.FashionBean> list, int layoutId, int position, View convertView) {
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
        }
        // No holder is cached, so this lookup repeats on every bind.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_home_liuxing);
        Glide.with(context).load(list.get(position).getImage())
                .placeholder(R.mipmap.default_pic)
                .into(imageView);
        return convertView;
    }
}
