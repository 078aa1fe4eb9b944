/*
 * Binds system message records to a RecyclerView row showing title, content and creation time.
 * initViewHolder wraps each new row view in the inner ViewHolder, whose initView looks up the
 * three text views. dealView copies the record at a position into them. The records live in the
 * base class's _list, which addData extends.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.MsgListBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 系统消息列表：每行标题、内容、时间。addData 接在已有的消息后面（加载更多）。
 */
public class Seller_InfomationAdapter extends BaseRecyclerAdapter<MsgListBean.DataBean.ListBean> {

    public Seller_InfomationAdapter(Context context, List<MsgListBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_seller_infomation);
    }

    public void addData(List<MsgListBean.DataBean.ListBean> list) {
        // Appends after the loaded items and redraws every row, not only the inserted range.
        _list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void dealView(Context context, int position, BaseRecyclerViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        MsgListBean.DataBean.ListBean bean = _list.get(position);
        vh.tvTitle.setText(bean.getTitle());
        vh.tvContent.setText(bean.getContent());
        vh.tvTime.setText(bean.getCreated_time());
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        protected ViewHolder(View view) {
            // Only hands the view to the base holder; the view lookups happen in initView.
            super(view);
        }

        @Override
        protected void initView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            tvContent = (TextView) view.findViewById(R.id.tv_msg_content);
            tvTime = (TextView) view.findViewById(R.id.tv_msg_time);
        }
    }
}
