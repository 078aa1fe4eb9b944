/*
 * Shows each spec value of an item detail as a pill-shaped TextView whose style follows the
 * value's isSelected flag. dealView reuses a row through a ViewHolder kept in the view's tag, then
 * sets the text and picks one of two background and colour pairs.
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

public class CellLeiXingAdapter extends BaseInfoAdapter<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> {
    /**
     * Holds only the text of the row bound most recently; every dealView call overwrites it.
     */
    private String leixing;

    public CellLeiXingAdapter(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId) {
        super(context, list, layoutId);

    }


    @Override
    public View dealView(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId, int position, View convertView) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        leixing = list.get(position).getSpec_value().toString();
        holder.initData(context, leixing);
        // Both branches set background and colour because a recycled row keeps the style of the
        // entry it showed before; only the value 1 counts as selected, so 0 or any other number
        // gets the gray outline and black text.
        if(list.get(position).getIsSelected()==1){
            holder.tv_leixing.setBackgroundResource(R.drawable.yuanjiao);
            holder.tv_leixing.setTextColor(Color.WHITE);
        }else {
            holder.tv_leixing.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
            holder.tv_leixing.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    private class ViewHolder {
       private TextView tv_leixing;

       private void initView(View convertView){
           tv_leixing=(TextView) convertView.findViewById(R.id.leixing_item);
       }

        private void initData(Context context, String type) {
            tv_leixing.setText(type);
        }

    }
}
