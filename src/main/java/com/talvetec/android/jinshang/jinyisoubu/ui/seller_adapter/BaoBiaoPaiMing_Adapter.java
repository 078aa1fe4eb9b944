/*
 * Binds ranked report items to RecyclerView rows: each row shows the item's picture and title and
 * a rank badge numbered from its position plus one. The first three positions get their own badge
 * images with white text, all others a gray badge with gray text. A click listener set through
 * setItemClickListener is handed to each ViewHolder when it is created, and a tap reports the view
 * and the holder's position.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.BaoBiaoListBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;

import java.util.List;

public class BaoBiaoPaiMing_Adapter extends BaseRecyclerAdapter<BaoBiaoListBean.DataBean.ItemBean> {

    /**
     * Read only in initViewHolder, so holders created before setItemClickListener is called keep
     * the old value, which may be null.
     */
    private MyItemClickListener mItemClickListener;

    public BaoBiaoPaiMing_Adapter(Context context, List<BaoBiaoListBean.DataBean.ItemBean> listItems, int resLayout) {
        super(context, listItems, resLayout);
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View v) {
        return new ViewHolder(v, mItemClickListener);
    }

    @Override
    public void dealView(Context context, int position, BaseRecyclerViewHolder holder) {
        ViewHolder vHolder = (ViewHolder) holder;
        // _list comes from BaseRecyclerAdapter and holds the items given to the constructor;
        // position indexes into it directly.
        final BaoBiaoListBean.DataBean.ItemBean itemBean = _list.get(position);
        Glide.with(context).load(itemBean.getPic_path()).placeholder(R.mipmap.default_pic).into(vHolder.iv_paiming);
        vHolder.tv_title.setText(itemBean.getTitle());
        // Both the background and the text color are set in every branch, so a recycled holder
        // never keeps the styling of its previous rank.
        switch (position) {
            case 0:
                vHolder.tv_paiming.setBackgroundResource(R.mipmap.one);
                vHolder.tv_paiming.setTextColor(Color.WHITE);
                break;
            case 1:
                vHolder.tv_paiming.setBackgroundResource(R.mipmap.two);
                vHolder.tv_paiming.setTextColor(Color.WHITE);
                break;
            case 2:
                vHolder.tv_paiming.setBackgroundResource(R.mipmap.three);
                vHolder.tv_paiming.setTextColor(Color.WHITE);
                break;
            default:
                vHolder.tv_paiming.setBackgroundResource(R.mipmap.yuan_gray);
                vHolder.tv_paiming.setTextColor(Color.GRAY);
                break;
        }
        // Position 0 shows rank 1, position 9 shows 10.
        vHolder.tv_paiming.setText((position + 1) + "");

    }

    class ViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        private ImageView iv_paiming;
        private TextView tv_title;
        private TextView tv_paiming;
        private MyItemClickListener mListener;

        protected ViewHolder(View v, MyItemClickListener myItemClickListener) {
            super(v);
            mListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // With a null listener, taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        protected void initView(View v) {
            iv_paiming = ((ImageView) v.findViewById(R.id.iv_baobiao));
            tv_title = ((TextView) v.findViewById(R.id.tv_baobiao_title));
            tv_paiming = ((TextView) v.findViewById(R.id.tv_paiming));
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View v, int position);
    }

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
