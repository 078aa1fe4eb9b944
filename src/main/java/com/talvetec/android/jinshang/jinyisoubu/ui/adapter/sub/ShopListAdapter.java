/*
 * Binds shop search results into RecyclerView rows that show a logo, name, description, shop-type
 * icon and star rating. Tapping a row's inner item layout opens SellStoreActivity with the shop
 * id. shopsBeanList points at the base class's _list, so addData and clearAll change the same list
 * the base adapter counts and binds from, then redraw everything. A separate item-level listener
 * is handed to each ViewHolder when it is created, and it receives the view and position on a
 * whole-row tap.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.ShopSearchResultBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.RatingBar;

import java.util.List;

public class ShopListAdapter extends BaseRecyclerAdapter<ShopSearchResultBean.DataBean.ShopsBean> {
    private MyItemClickListener mItemClickListener;
    private List<ShopSearchResultBean.DataBean.ShopsBean> shopsBeanList;

    public ShopListAdapter(Context context, List<ShopSearchResultBean.DataBean.ShopsBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        shopsBeanList = _list;
    }

    /**
     * The current mItemClickListener is copied into each holder when the holder is created.
     * setItemClickListener must therefore be called before rows are created; holders built earlier
     * keep the old value.
     */
    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void dealView(Context context, final int position, BaseRecyclerViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // shopsBeanList refers to _list from construction and is refreshed on each bind; addData and clearAll work
        // on the list through this field.
        shopsBeanList = _list;
        Glide.with(context).load(shopsBeanList.get(position).getShop_logo()).placeholder(R.mipmap.default_pic).into(vh.iv_home_youzhi);
        vh.tv_home_shop_name.setText(shopsBeanList.get(position).getShop_name());
        vh.home_shop_descript.setText(shopsBeanList.get(position).getShop_descript());
        // Only the exact type string "cat" selects the shop_cat image; every other type value
        // falls through to the shop_store image.
        if (shopsBeanList.get(position).getShop_type().equals("cat")) {
            vh.shop_type.setBackgroundResource(R.mipmap.shop_cat);
        } else {
            vh.shop_type.setBackgroundResource(R.mipmap.shop_store);
        }
        vh.youzhi_more_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop id is turned into a string by concatenation, so id 42 is sent as the
                // extra "42" under the key "id".
                Intent intent = new Intent(_context, SellStoreActivity.class);
                intent.putExtra("id", "" + shopsBeanList.get(position).getShop_id());
                _context.startActivity(intent);
            }
        });

        // The rating is applied only when the stars string is non-empty, and that string must then
        // parse as a float; for example, "4.5" sets 4.5 stars.
        if (!StringUtil.isEmpty(shopsBeanList.get(position).getStars())){
            Float starF =Float.valueOf(shopsBeanList.get(position).getStars());
            vh.home_rb.setStar(starF);
        }

    }

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    class ViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

        private LinearLayout ll_id;
        private LinearLayout youzhi_more_item;
        private ImageView iv_home_youzhi;
        private TextView tv_home_shop_name;
        private TextView home_shop_descript;
        private ImageView shop_type;
        private MyItemClickListener mListener;
        private RatingBar home_rb;
        /**
         * This one-argument constructor leaves mListener null, so holders built with it ignore row
         * taps; initViewHolder uses the two-argument constructor instead.
         */
        protected ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void initView(View view) {
            youzhi_more_item = (LinearLayout) view.findViewById(R.id.youzhi_more_item);
            shop_type = (ImageView) view.findViewById(R.id.shop_type);
            iv_home_youzhi = (ImageView) view.findViewById(R.id.iv_home_youzhi);
            tv_home_shop_name = (TextView) view.findViewById(R.id.tv_home_shop_name);
            home_shop_descript = (TextView) view.findViewById(R.id.home_shop_descript);
            home_rb  = (RatingBar)view.findViewById(R.id.home_rb);


        }

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        /**
         * Whole-row taps are forwarded only when a listener was supplied at construction;
         * getPosition gives the holder's current position.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }


    }

        /**
         * Appends in place to the shared list, so the new items appear after the existing ones on
         * the next full refresh.
         */
        public void addData(List<ShopSearchResultBean.DataBean.ShopsBean> _dealtokList) {
            shopsBeanList.addAll(_dealtokList);
            notifyDataSetChanged();

    }

    @Override
    public void clearAll() {
        shopsBeanList.clear();
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
