/*
 * Fills list rows with the category names of CatListBean items, inflating a row only when no
 * recycled view is given and otherwise reusing the ViewHolder stored as its tag.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.RequestMian_FenLeiBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class ChiceFenleiMianAdapter extends BaseInfoAdapter<RequestMian_FenLeiBean.DataBean.CatListBean> {
    /**
     * Points at the TextView of the row inflated most recently; ViewHolder.initView writes it, so
     * it refers to the new row right after that row is created.
     */
    private TextView tv_mianliao_item;
    private TextView view_mianliao_line;

    public ChiceFenleiMianAdapter(Context context, List<RequestMian_FenLeiBean.DataBean.CatListBean> list, int itemLayout_id) {
        super(context, list, itemLayout_id);
    }

    @Override
    public View dealView(Context context, List<RequestMian_FenLeiBean.DataBean.CatListBean> list, int itemLayout_id, int position, View convertView) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, itemLayout_id, null);
            vh = new ViewHolder();
            vh.initView(convertView);
            convertView.setTag(vh);

            // Runs only when the row for position 0 is freshly inflated, using the outer field
            // that initView has just set; the second call replaces the first, so that row's
            // background ends up white.
            if (position == 0) {
                tv_mianliao_item.setBackgroundResource(R.color.colorPrimaryDark);
                tv_mianliao_item.setBackgroundResource(R.color.white);
            }
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // getItem comes from BaseInfoAdapter and is cast back to the bean type before its cat_name
        // is shown.
        vh.initData(context, (RequestMian_FenLeiBean.DataBean.CatListBean) getItem(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv_mianliao_item;

        private void initView(View convertView) {
            tv_mianliao_item = ((TextView) convertView.findViewById(R.id.tv_mianliao_item));
            ChiceFenleiMianAdapter.this.tv_mianliao_item = tv_mianliao_item;
        }

        private void initData(Context context, RequestMian_FenLeiBean.DataBean.CatListBean bean) {
            tv_mianliao_item.setText(bean.getCat_name());
        }
    }
}
