/*
 * Fills a grid with one checkbox per sub-category and keeps each checkbox's look in step with the
 * is_check flag of its Child object. dealView reuses one holder per cell and binds the text and
 * style through initData. On a tap it asks the hosting Activity_FenLeiLvTwo to sort by that
 * sub-category's id, then records the new checked state.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class FiltrateChildAdapter extends BaseInfoAdapter<StoreItemBean.Child> {
   /**
    * Holds only the entry being bound in the current dealView call and is overwritten on each
    * call.
    */
   private StoreItemBean.Child propValueBean;
    private Activity_FenLeiLvTwo activity_fenLeiLvTwo;
    public FiltrateChildAdapter(Activity context, List<StoreItemBean.Child> data, int layoutId) {
        super(context, data, layoutId);
        this.activity_fenLeiLvTwo= (Activity_FenLeiLvTwo) context;
    }

    @Override
    public View dealView(final Context context,  final List<StoreItemBean.Child> list,int _layoutId, final int position, View convertView) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, _layoutId, null);
            vh = new ViewHolder();
            vh.initView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        propValueBean = _List.get(position);
        // Restores the checked state from the data, so a recycled cell does not keep the previous
        // entry's state.
        vh.tv_child_gv_item.setChecked(_List.get(position).isIs_check());
        vh.tv_child_gv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_fenLeiLvTwo.sort(list.get(position).getCat_id());
                // A CheckBox has already toggled itself when the click listener runs, so this
                // reads the new state. White text on one background marks checked and black text
                // on the other marks unchecked, matching initData.
                if (vh.tv_child_gv_item.isChecked()){
                    vh.tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao);
                    vh.tv_child_gv_item.setTextColor(Color.WHITE);
                    vh.tv_child_gv_item.setChecked(true);
                    // Writing the flag back keeps the state when the grid rebinds or when
                    // FiltrateAdapter builds a new adapter over the same objects.
                    _List.get(position).setIs_check(true);
                }else {
                    vh.tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                    vh.tv_child_gv_item.setTextColor(Color.BLACK);
                    vh.tv_child_gv_item.setChecked(false);
                    _List.get(position).setIs_check(false);
                }
            }
        });
        vh.initData(context, propValueBean);
        return convertView;
    }

    class ViewHolder {
        private CheckBox tv_child_gv_item;

        public void initView(View view) {
            tv_child_gv_item = (CheckBox) view.findViewById(R.id.tv_child_gv_item);
        }

        /**
         * The style here must match the click handler's, so a cell looks the same before and after
         * a rebind.
         */
        public void initData(Context _context, StoreItemBean.Child propValueBean) {
            tv_child_gv_item.setText(propValueBean.getCat_name());
            if (propValueBean.isIs_check()){
                tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao);
                tv_child_gv_item.setTextColor(Color.WHITE);
            }else {
                tv_child_gv_item.setBackgroundResource(R.drawable.yuanjiao_solid_gray_stroke_white);
                tv_child_gv_item.setTextColor(Color.BLACK);
            }

        }
    }
}
