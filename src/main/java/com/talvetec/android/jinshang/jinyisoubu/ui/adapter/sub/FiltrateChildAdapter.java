/*
 * Renders filter property values as checkable pills and keeps each value's is_check flag on its
 * bean in step with what the user taps. dealView restores the checkbox state from the bean. It
 * then attaches a click listener for that position and lets the holder set the text and the
 * matching style. The click handler flips the style and writes the new state back into the bean in
 * the list, so the choice survives scrolling and can be read from the list afterwards.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FiltrateBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class FiltrateChildAdapter extends BaseInfoAdapter<FiltrateBean.DataBean.PropsBean.PropValueBean> {

    /**
     * Holds the bean of the row currently being bound; each dealView call replaces it before it is
     * passed to initData.
     */
    private FiltrateBean.DataBean.PropsBean.PropValueBean propValueBean;

    public FiltrateChildAdapter(Context context, List<FiltrateBean.DataBean.PropsBean.PropValueBean> list, int layoutId) {
        super(context, list, layoutId);


    }


    @Override
    public View dealView(Context context, List<FiltrateBean.DataBean.PropsBean.PropValueBean> list, int layoutId, final int position, View convertView) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            vh = new ViewHolder();
            vh.initView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        propValueBean = _List.get(position);
        // The tick is restored from the bean before anything else, so a recycled checkbox does not
        // carry the previous row's state.
        vh.tv_child_gv_item.setChecked(_List.get(position).isIs_check());
        final ViewHolder finalVh = vh;
        // A new listener is set on every bind, so the captured position always matches the row now
        // shown. A CheckBox toggles itself before onClick runs, so isChecked() inside already
        // reports the new state.
        vh.tv_child_gv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalVh.tv_child_gv_item.isChecked()) {
                    finalVh.tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao);
                    finalVh.tv_child_gv_item.setTextColor(Color.WHITE);
                    finalVh.tv_child_gv_item.setChecked(true);
                    // Writing the state into the bean is what makes it last, since this view may
                    // later be rebound to another position.
                    _List.get(position).setIs_check(true);
                } else {
                    finalVh.tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                    finalVh.tv_child_gv_item.setTextColor(Color.BLACK);
                    finalVh.tv_child_gv_item.setChecked(false);
                    _List.get(position).setIs_check(false);
                }

            }
        });
        vh.initData(context, propValueBean);

        return convertView;
    }

    class ViewHolder {
        private CheckBox tv_child_gv_item;

        public void initView(View convertView) {
            tv_child_gv_item = (CheckBox) convertView.findViewById(R.id.tv_child_gv_item);

        }

        /**
         * Sets the label and the same two styles the click handler uses, so a rebound row looks
         * the same as it did right after a tap.
         */
        public void initData(Context context, FiltrateBean.DataBean.PropsBean.PropValueBean propValueBean) {
            tv_child_gv_item.setText(propValueBean.getProp_value());
            if (propValueBean.isIs_check()) {
                tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao);
                tv_child_gv_item.setTextColor(Color.WHITE);
            } else {
                tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                tv_child_gv_item.setTextColor(Color.BLACK);
            }
        }

    }


}
