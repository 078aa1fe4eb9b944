package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * Shows the names of second-level categories.
 */
public class FuLiaoAdapter extends BaseInfoAdapter<FenLeiBean.DataBean.CategorysBean.Lv2Bean> {
    private TextView tv_mianliao_item, view_mianliao_line;

    public FuLiaoAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List list, int layoutId, int position, View convertView) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
            // Only a newly inflated row at position 0 gets the highlight: dark line, dark text,
            // white background. Reused rows get no styling here.
            if (position == 0) {
                view_mianliao_line.setBackgroundResource(R.color.colorPrimaryDark);
                tv_mianliao_item.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tv_mianliao_item.setBackgroundResource(R.color.white);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list is untyped, so getItem must return a Lv2Bean or this cast fails.
        viewHolder.initData(context, (FenLeiBean.DataBean.CategorysBean.Lv2Bean) getItem(position));
        return convertView;
    }

    class ViewHolder {
        private void initView(View convertView) {
            tv_mianliao_item = (TextView) convertView.findViewById(R.id.tv_mianliao_item);
            FuLiaoAdapter.this.view_mianliao_line = (TextView) convertView.findViewById(R.id.view_mianliao_line);
        }

        private void initData(Context context, FenLeiBean.DataBean.CategorysBean.Lv2Bean bean) {
            FuLiaoAdapter.this.tv_mianliao_item.setText(bean.getCat_name());
        }
    }

}
