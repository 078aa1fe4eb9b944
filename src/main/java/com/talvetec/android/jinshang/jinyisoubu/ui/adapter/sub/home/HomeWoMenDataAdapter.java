/*
 * Binds the home page's women's goods into a RecyclerView through the project's base recycler
 * adapter, which holds _list and calls initViewHolder and dealView. Each holder receives the
 * adapter's current click listener when it is built. It forwards taps on its item view, together
 * with the position, to that listener. setItemClickListener only affects holders created after it
 * is called.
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
 * 首页 女士商品
 */

public class HomeWoMenDataAdapter extends BaseRecyclerAdapter<HomeDataBean.DataBean.WomenBean.ListBeanX> {
    /**
     * Starts as null; holders take a copy of it at creation, so changing it later leaves existing
     * holders unchanged.
     */
    private MyItemClickListener mItemClickListener;

    public HomeWoMenDataAdapter(Context context, List<HomeDataBean.DataBean.WomenBean.ListBeanX> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        // Hands over the listener value of this moment, so the order matters: set the listener
        // before the list creates its holders.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void dealView(Context context, int postion, BaseRecyclerViewHolder holder) {
        ViewHolder holder1 = (ViewHolder) holder;
        // postion indexes the base class's _list, so it must be within its size.
        HomeDataBean.DataBean.WomenBean.ListBeanX list = _list.get(postion);
        Glide.with(context).load(list.getImage_default_id())
                .placeholder(R.mipmap.default_pic)
                .into(holder1.fragment_home_recycle_item_iv);

        holder1.title.setText(list.getTitle());
        // Price is shown as price, a slash and the unit with no currency sign; for example, 20 and
        // 条 give 20/条.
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
        private TextView title,price;
        private ImageView fragment_home_recycle_item_iv;
        private AutoLinearLayout ll_id;
        private MyItemClickListener mListener;

        /**
         * Builds a holder with no click handler, so taps on such a holder do nothing.
         */
        protected ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View convertView) {
                fragment_home_recycle_item_iv = convertView.findViewById(R.id.fragment_home_recycle_item_iv);
                title = convertView.findViewById(R.id.title_home);
                price = convertView.findViewById(R.id.price_home);
        }

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The whole item view routes its taps to this holder's onClick.
            itemView.setOnClickListener(this);
        }

        //点击事件回调
        @Override
        public void onClick(View v) {
            // Taps are ignored when the holder was built while no listener was set.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
