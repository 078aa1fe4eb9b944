/*
 * Shows a list of second-level category names in which one row, the one at the public selected
 * index, is drawn highlighted. The base adapter supplies the data and calls dealView for each row.
 * dealView reuses convert views through a ViewHolder kept in the view's tag and restyles every row
 * on each bind. Moving the highlight means changing selected and having the rows drawn again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class FuLiaoAdapter extends BaseInfoAdapter<FenLeiBean.DataBean.CategorysBean.Lv2Bean> {
    /**
     * Overwritten in every initView, so they point at the views of the most recently inflated row;
     * each ViewHolder copies them into its own fields right away.
     */
    private TextView tv_mianliao_item, view_mianliao_line;
    /** 选中的行，默认第一行 */
    public int selected;

    public FuLiaoAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List list, int layoutId, int position, View convertView) {
        ViewHolder viewHolder = null;
        // A view is inflated only when there is none to reuse; otherwise the holder saved in its
        // tag is taken back.
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The selected row gets the highlight: dark line, dark text, white background. Every
        // other row, reused ones too, gets the plain row colours back.
        if (position == selected) {
            viewHolder.line_item.setBackgroundResource(R.color.colorPrimaryDark);
            viewHolder.tv_item.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tv_item.setBackgroundResource(R.color.white);
        } else {
            viewHolder.line_item.setBackgroundResource(R.color.appbg);
            viewHolder.tv_item.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv_item.setBackgroundResource(R.color.appbg);
        }
        // Casts the base class's getItem result, so the list must hold Lv2Bean items.
        viewHolder.initData(context, (FenLeiBean.DataBean.CategorysBean.Lv2Bean) getItem(position));
        return convertView;
    }

    /**
     * Keeps one row's text and divider views so they are looked up only once per inflated view.
     */
    class ViewHolder {
        private TextView tv_item, line_item;

        private void initView(View convertView) {
            tv_mianliao_item = (TextView) convertView.findViewById(R.id.tv_mianliao_item);
            tv_item = tv_mianliao_item;
            FuLiaoAdapter.this.view_mianliao_line = (TextView) convertView.findViewById(R.id.view_mianliao_line);
            line_item = view_mianliao_line;
        }

        /**
         * Shows only the category name; a null bean throws.
         */
        private void initData(Context context, FenLeiBean.DataBean.CategorysBean.Lv2Bean bean) {
            tv_item.setText(bean.getCat_name());
        }
    }

}
