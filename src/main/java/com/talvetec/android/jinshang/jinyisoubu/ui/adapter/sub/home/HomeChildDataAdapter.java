/*
 * Binds each children's-wear product to a row: its picture loads through Glide with a placeholder,
 * and its title and "price/unit" text fill two TextViews. A click anywhere on a row reports the
 * clicked view and the row's position to the listener given to setItemClickListener. That listener
 * is handed to each holder in initViewHolder, so a holder keeps whichever listener was set when it
 * was built.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 首页 童装商品
 */

public class HomeChildDataAdapter extends BaseRecyclerAdapter<HomeDataBean.DataBean.ChildrenBean.ListBeanXXX> {
    /**
     * Stays null until setItemClickListener is called; holders built before then get null and
     * ignore clicks.
     */
    private MyItemClickListener mItemClickListener;

    public HomeChildDataAdapter(Context context, List<HomeDataBean.DataBean.ChildrenBean.ListBeanXXX> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {

        // The holder copies this reference, so setting a new listener later does not reach holders
        // already built.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void dealView(Context context, final int pos, BaseRecyclerViewHolder holder) {
        ViewHolder holder1 = (ViewHolder) holder;
        HomeDataBean.DataBean.ChildrenBean.ListBeanXXX list = _list.get(pos);
        Glide.with(context).load(list.getImage_default_id())
                .placeholder(R.mipmap.default_pic)
                .into(holder1.fragment_home_recycle_item_iv);
        holder1.title.setText(list.getTitle());
        // For example, price "12.5" and unit "m" show as "12.5/m".
        holder1.price.setText(list.getPrice() + "/" + list.getUnit());

    }

    ///对外公布设置监听的方法
    public void setItemClickListener(MyItemClickListener mListener) {
        this.mItemClickListener = mListener;
    }

    //定义点击接口
    public interface MyItemClickListener {
        public void onItemClick(View v, int postion);
    }

    //ViewHolder实现监听
    class ViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        private TextView title, price;
        private ImageView fragment_home_recycle_item_iv;
        private AutoLinearLayout ll_id;

        private MyItemClickListener mListener;

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The whole row is the click target, not a single child view.
            itemView.setOnClickListener(this);
        }

        //点击事件回调
        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener was given to this holder.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        protected void initView(View convertView) {
            // This runs inside the base constructor, before the subclass's field initializers.
            // These fields must therefore keep no initializer (not even "= null"), or the views
            // found here would be overwritten.
            fragment_home_recycle_item_iv = convertView.findViewById(R.id.fragment_home_recycle_item_iv);
            title = convertView.findViewById(R.id.title_home);
            price = convertView.findViewById(R.id.price_home);

        }


    }


}
