/*
 * Fills the rows of a search-result list built on BaseRecyclerAdapter and opens the product detail
 * screen when a row is tapped. initViewHolder wraps each item view in this file's ViewHolder.
 * dealView then reads the bean at the position from the base class's _list and shows its picture,
 * title, and price joined to its unit. addData appends further results to that same _list and
 * redraws all rows.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchClothResultBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home.HomeChildDataAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class Adapter_SearchCloth_Result extends BaseRecyclerAdapter<SearchClothResultBean.DataBean.ListBean> {

    private HomeChildDataAdapter.MyItemClickListener mItemClickListener;
    /**
     * Holds the bean of the row being bound, not a list; each dealView call overwrites it.
     */
    SearchClothResultBean.DataBean.ListBean list;

    public Adapter_SearchCloth_Result(Context context, List<SearchClothResultBean.DataBean.ListBean> list, int layout) {
        super(context, list, layout);
    }


    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void dealView(final Context context, final int position, BaseRecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        list = _list.get(position);
        // The id is compared with the four-character text "null", so getImage_default_id() must
        // not return a Java null. When the text is "null", the default picture is loaded instead.
        if (!list.getImage_default_id().equals("null")) {
            Glide.with(context).load(list.getImage_default_id()).placeholder(R.mipmap.default_pic).into(viewHolder.iv_search_result);

        } else {
            // Loads the default picture as the image itself, not as a placeholder.
            Glide.with(context).load(R.mipmap.default_pic).into(viewHolder.iv_search_result);
        }
        viewHolder.tv_title_search_result.setText(list.getTitle());
        // The price and unit are joined with a slash, so a price of "12.5" and a unit of "m" show
        // as "12.5/m".
        viewHolder.tv_price_search_result.setText(list.getPrice() + "/" + list.getUnit());
        // The click reads _list at the moment of the tap, using the position captured when the row
        // was bound.
        viewHolder.al_rv_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Commodity_Detail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemid", _list.get(position).getItem_id());
                intent.putExtras(bundle);

                context.startActivity(intent);

            }
        });

    }


    class ViewHolder extends BaseRecyclerViewHolder {
        private AutoLinearLayout al_rv_search_item;
        private ImageView iv_search_result;
        private TextView tv_title_search_result;
        private TextView tv_price_search_result, tv_buy_num_search_result;


        protected ViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void initView(View view) {
            al_rv_search_item = (AutoLinearLayout) view.findViewById(R.id.al_rv_search_item);
            iv_search_result = (ImageView) view.findViewById(R.id.iv_search_result);
            tv_title_search_result = (TextView) view.findViewById(R.id.tv_title_search_result);
            tv_price_search_result = (TextView) view.findViewById(R.id.tv_price_search_result);
            tv_buy_num_search_result = (TextView) view.findViewById(R.id.tv_buy_num_search_result);

        }

    }

    /**
     * Appends to the base class's _list and redraws every row.
     */
    public void addData(List<SearchClothResultBean.DataBean.ListBean> tempList) {
        _list.addAll(tempList);
        notifyDataSetChanged();
    }

}
