/*
 * Left-hand list of second-level categories with one highlighted row. dealView compares each
 * position with the public selected index. On a match it paints the highlight: indicator line and
 * text in colorPrimaryDark, white text background. Otherwise it restores the defaults captured
 * when the row was first inflated. Changing selected affects only rows drawn afterwards, so a
 * caller that changes it also needs to trigger a redraw, for example with notifyDataSetChanged.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 面料分类左侧列表：显示二级分类名称，第一行默认选中。
 */
public class MianLiaoAdapter extends BaseInfoAdapter<FenLeiBean.DataBean.CategorysBean.Lv2Bean> {
    /** 选中的行，默认第一行 */
    public int selected;

    /**
     * selected is not set here, so it keeps the int default of 0.
     */
    public MianLiaoAdapter(Context context, List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<FenLeiBean.DataBean.CategorysBean.Lv2Bean> list, int layoutId, int position, View convertView) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 选中的行高亮，其余行复原
        if (position == selected) {
            viewHolder.view_mianliao_line.setBackgroundResource(R.color.colorPrimaryDark);
            viewHolder.tv_mianliao_item.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.tv_mianliao_item.setBackgroundResource(R.color.white);
        } else {
            // Needed because rows are recycled: a view highlighted for an earlier selection would
            // otherwise keep the highlight.
            viewHolder.resetStyle();
        }
        viewHolder.initData(list.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_mianliao_item;
        private View view_mianliao_line;
        private ColorStateList defaultTextColors;
        private Drawable defaultItemBg;
        private Drawable defaultLineBg;

        private void initView(View convertView) {
            tv_mianliao_item = (TextView) convertView.findViewById(R.id.tv_mianliao_item);
            view_mianliao_line = convertView.findViewById(R.id.view_mianliao_line);
            // Captured right after inflation, before any highlight is applied, so they hold the
            // layout's own styling for resetStyle to restore.
            defaultTextColors = tv_mianliao_item.getTextColors();
            defaultItemBg = tv_mianliao_item.getBackground();
            defaultLineBg = view_mianliao_line.getBackground();
        }

        private void resetStyle() {
            tv_mianliao_item.setTextColor(defaultTextColors);
            // If the layout had no background, the captured value is null and this clears the
            // background again.
            tv_mianliao_item.setBackgroundDrawable(defaultItemBg);
            view_mianliao_line.setBackgroundDrawable(defaultLineBg);
        }

        private void initData(FenLeiBean.DataBean.CategorysBean.Lv2Bean bean) {
            // Only the name is per-item; the styling was already decided in dealView.
            tv_mianliao_item.setText(bean.getCat_name());
        }
    }
}
