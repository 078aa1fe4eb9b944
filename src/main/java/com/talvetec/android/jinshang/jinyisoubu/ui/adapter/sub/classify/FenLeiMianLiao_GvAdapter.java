/*
 * Fills a grid with third-level categories. Each cell is inflated from the given layout once, and
 * its image and text views are found once and kept in a ViewHolder set as the view's tag. Every
 * bind then sets the category name and loads the category logo with Glide, showing a default
 * picture while it loads.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 分类右侧网格：三级分类的图片和名称。面料和辅料共用。
 */
public class FenLeiMianLiao_GvAdapter extends BaseInfoAdapter<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> {

    public FenLeiMianLiao_GvAdapter(Context context, List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean> list, int layoutId, int position, View convertView) {
        ViewHolder viewHolder;
        // A null convertView means a new cell; otherwise the tag set below is reused, which
        // assumes every recycled view passed in came from this adapter.
        if (convertView == null) {
            // Inflated without a parent, so the grid lays the cell out with default params.
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.initData(context, list.get(position));
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_fenlei_mianliao;
        private TextView tv_fenlei_mianliao;

        private void initView(View convertView) {
            iv_fenlei_mianliao = (ImageView) convertView.findViewById(R.id.iv_fenlei_mianliao);
            tv_fenlei_mianliao = (TextView) convertView.findViewById(R.id.tv_fenlei_mianliao);
        }

        private void initData(Context context, FenLeiBean.DataBean.CategorysBean.Lv2Bean.Lv3Bean bean) {
            tv_fenlei_mianliao.setText(bean.getCat_name());
            // The placeholder also covers a recycled cell while its new logo loads, so the
            // previous category's logo is not shown in the meantime.
            Glide.with(context).load(bean.getCat_logo()).placeholder(R.mipmap.default_pic).into(iv_fenlei_mianliao);
        }
    }
}
