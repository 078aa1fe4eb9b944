package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

import android.content.Context;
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
            // 第一行默认选中
            if (position == 0) {
                viewHolder.view_mianliao_line.setBackgroundResource(R.color.colorPrimaryDark);
                viewHolder.tv_mianliao_item.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.tv_mianliao_item.setBackgroundResource(R.color.white);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.initData(list.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_mianliao_item;
        private View view_mianliao_line;

        private void initView(View convertView) {
            tv_mianliao_item = (TextView) convertView.findViewById(R.id.tv_mianliao_item);
            view_mianliao_line = convertView.findViewById(R.id.view_mianliao_line);
        }

        private void initData(FenLeiBean.DataBean.CategorysBean.Lv2Bean bean) {
            tv_mianliao_item.setText(bean.getCat_name());
        }
    }
}
