/*
 * Shows search results in a RecyclerView grid and opens the product detail screen when a cell is
 * tapped. The adapter keeps the caller's list object as its data: addData appends to it, clearAll
 * empties it, and both redraw every cell. onCreateViewHolder inflates one layout for every cell.
 * onBindViewHolder fills that cell from the list entry at its position.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.SearchClothResultBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class Adapter_SearchCloth extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchClothResultBean.DataBean.ListBean> list;
    private Context _context;
    private int type = 1;


    public void setType(int type) {
        this.type = type;
    }

    /**
     * The list reference is stored, not copied, so addData and clearAll also change the list the
     * caller passed in.
     */
    public Adapter_SearchCloth(Activity activity, List<SearchClothResultBean.DataBean.ListBean> list) {
        this._context = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params and
        // leaves attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_searchcloth_result, parent, false);
        return new GridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns GridViewHolder, so this cast holds for every
        // position.
        final GridViewHolder gridHolder = (GridViewHolder) holder;

        Glide.with(_context).load(list.get(position).getImage_default_id()).placeholder(R.mipmap.default_pic).into(gridHolder.iv_search_result);
        gridHolder.tv_title_search_result.setText(list.get(position).getTitle());
        gridHolder.tv_price_search_result.setText(list.get(position).getPrice());
        // Wraps the sold count in a Chinese sentence; a sold quantity of 8 is shown with 8 in the
        // middle.
        gridHolder.tv_buy_num_search_result.setText("已有" + list.get(position).getSold_quantity() + "人购买");
        // Each bind replaces the cell's earlier listener, so the captured position always belongs
        // to the latest bind; notifyDataSetChanged in addData and clearAll rebinds cells after the
        // list changes.
        gridHolder.al_rv_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, Activity_Commodity_Detail.class);
                Bundle bundle = new Bundle();
                // The item id goes into the bundle as a Serializable under the key "itemid".
                bundle.putSerializable("itemid", list.get(position).getItem_id());
                intent.putExtras(bundle);

                // _context is the Activity given to the constructor, so the detail screen starts
                // on that Activity's task without a NEW_TASK flag.
                _context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends the new page of results and redraws every cell, not only the inserted range.
     */
    public void addData(List<SearchClothResultBean.DataBean.ListBean> tempList) {
        list.addAll(tempList);
        notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once when the holder is made, so binding only sets data.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private AutoLinearLayout al_rv_search_item;
        private ImageView iv_search_result;
        private TextView tv_title_search_result;
        private TextView tv_price_search_result, tv_buy_num_search_result;


        public GridViewHolder(View itemView) {
            super(itemView);
            al_rv_search_item = (AutoLinearLayout) itemView.findViewById(R.id.al_rv_search_item);
            iv_search_result = (ImageView) itemView.findViewById(R.id.iv_search_result);
            tv_title_search_result = (TextView) itemView.findViewById(R.id.tv_title_search_result);
            tv_price_search_result = (TextView) itemView.findViewById(R.id.tv_price_search_result);
            tv_buy_num_search_result = (TextView) itemView.findViewById(R.id.tv_buy_num_search_result);

        }

    }

}
