/*
 * Shows each colour spec value of an item detail as a pill-shaped TextView, styled as selected or
 * not by the value's isSelected flag. Rows are reused through a ViewHolder stored in the view's
 * tag, and each bind sets the text and one of two styles.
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

public class ColorsAdapter extends BaseInfoAdapter<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> {
    /**
     * Overwritten on every bind with the spec value of the row being drawn.
     */
    private String value;
    public ColorsAdapter(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId) {
        super(context, list, layoutId);

    }


    @Override
    public View dealView(Context context, List<ItemDetailBean.DataBean.ItemBean.SpecBean.SpecsBean.SpecValuesBean> list, int layoutId, int position, View convertView) {
        ViewHolder holder = null;
        // Inflate and attach a new holder only when no recycled row is given; otherwise reuse the
        // holder saved in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The spec value goes to the holder unchanged as the label.
        value = list.get(position).getSpec_value();
        holder.initData(context,value);
        // Exactly 1 means selected and gets the yuanjiao background with white text; any other
        // value gets the gray outline with black text. Both branches run so a reused row drops its
        // old style.
        if(list.get(position).getIsSelected()==1){
           holder.tv_color.setBackgroundResource(R.drawable.yuanjiao);
            holder.tv_color.setTextColor(Color.WHITE);
        }else {
           holder.tv_color.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
            holder.tv_color.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    private class ViewHolder {
       private TextView tv_color;

       public void initView(View convertView){
           tv_color=(TextView) convertView.findViewById(R.id.colors_itemtext);
       }

        private void initData(Context context, String type) {
            tv_color.setText(type);
        }

    }
}
