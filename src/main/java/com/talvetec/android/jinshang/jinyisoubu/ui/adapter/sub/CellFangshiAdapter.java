/*
 * Shows the values of one product spec as tappable cells. dealView reuses a row's holder through
 * its tag and sets the cell text from the spec value. It then styles the cell from isSelected: 1
 * gives a rounded, filled background with white text, and any other value gives a gray-bordered
 * background with black text.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ItemDetailBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 方式
 */

public class CellFangshiAdapter extends BaseInfoAdapter<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> {

    /**
     * Text of the spec value bound most recently; each dealView call overwrites it.
     */
    private String colorvalue;

    public CellFangshiAdapter(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId) {
        super(context, list, layoutId);


    }

    @Override
    public View dealView(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId, final int position, View convertView) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getSpec_value() must not return null, since toString is called on it.
        colorvalue =list.get(position).getSpec_value().toString();
        viewHolder.initData(context, colorvalue);
        // Only a value of exactly 1 counts as selected. Both branches set the background and the
        // text color, so a reused cell drops the look of its earlier value.
        if (list.get(position).getIsSelected() == 1) {
            viewHolder.fangshi_itemtext.setBackgroundResource(R.drawable.yuanjiao);
            viewHolder.fangshi_itemtext.setTextColor(Color.WHITE);
        } else {
            viewHolder.fangshi_itemtext.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
            viewHolder.fangshi_itemtext.setTextColor(Color.BLACK);
        }


        return convertView;
    }

    /**
     * Holds the single text view that shows a spec value.
     */
    private class ViewHolder {
        private TextView fangshi_itemtext;


        public void initView(View convertView) {
            fangshi_itemtext = (TextView) convertView.findViewById(R.id.fangshi_item);


        }

        private void initData(Context context, String itemsBeen) {
            fangshi_itemtext.setText(itemsBeen);

        }
    }


}
