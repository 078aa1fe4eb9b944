/*
 * Shows the filter options for finished goods, one text cell per option value. Each cell's look
 * comes from the option's isSelect flag: selected options get a red frame and red text, all others
 * a gray frame and black text. Reused rows keep their holder in the view tag, so only the text and
 * the colors change on each bind.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchClothResultBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

/**
 * 成品筛选条件适配器
 */

public class Adapter_SearchClothType extends BaseInfoAdapter<SearchClothResultBean.DataBean.PropsBean> {

    public Adapter_SearchClothType(Context context, List<SearchClothResultBean.DataBean.PropsBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public View dealView(Context context, List<SearchClothResultBean.DataBean.PropsBean> list, int layoutId, int position, View convertView) {
        ViewHoleder viewHoleder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutId, null);
            viewHoleder = new ViewHoleder();
            viewHoleder.initView(convertView);
            convertView.setTag(viewHoleder);
        }else {
            viewHoleder= (ViewHoleder) convertView.getTag();
        }
        // The cell text is the option's prop value.
        viewHoleder.initData(context,list.get(position).getProp_value());

        // Both branches set the background and the text color, so a reused cell never keeps the
        // colors of the option it showed before.
        if (list.get(position).isSelect()) {
            viewHoleder.tv_searchcloth_type.setBackgroundResource(R.drawable.fang_red);
            viewHoleder.tv_searchcloth_type.setTextColor(Color.parseColor("#eb4247"));
        } else {
            viewHoleder.tv_searchcloth_type.setBackgroundResource(R.drawable.fang_gray);
            viewHoleder.tv_searchcloth_type.setTextColor(Color.BLACK);
        }

        return convertView;
    }

    /**
     * Holds the single text view; the field tv_searchcloth_type is found through
     * R.id.tv_search_type.
     */
    class ViewHoleder {
        private TextView tv_searchcloth_type;

        private void initView(View convertView) {
            tv_searchcloth_type= (TextView) convertView.findViewById(R.id.tv_search_type);
        }

        private void initData(Context context, String tempStr) {
            tv_searchcloth_type.setText(tempStr);

        }
    }
}
