/*
 * Displays a list of store items in a RecyclerView, either as rows or as grid cells, and opens the
 * item detail screen when an entry is tapped. The type field drives everything: getItemViewType
 * returns it for every position, onCreateViewHolder inflates the row or grid layout from it, and
 * onBindViewHolder casts the holder according to it. Items are copied into ItemList at
 * construction. addData and clearAll change that list and then redraw the whole list.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FenLeiTwo_goodList extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context _context;
    /**
     * Layout mode: 0 selects the row layout and any other value selects the grid layout. It starts
     * as grid.
     */
    private  int type=1; //0 Linear 1 grid
    private List<StoreItemBean.Item> ItemList=new ArrayList<>();
    public FenLeiTwo_goodList(Context context,List<StoreItemBean.Item> itemList) {
        _context = context;
        ItemList.addAll(itemList);
    }
    /**
     * Changes only the field and requests no refresh. Existing holders keep their old layout until
     * a notify call, such as the one in addData or clearAll, makes the RecyclerView ask for view
     * types again.
     */
    public void setType(int type){
        this.type=type;
    }
    /**
     * Every position gets the same view type, so row and grid holders are never mixed in one pass.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==0){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_goods_list,parent,false);
            return new LinearViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_goods_list, parent, false);
            return new GridViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the current type rather than on the holder's class. The cast below therefore
        // relies on type being unchanged since the holder was created.
        if(type==0){
            LinearViewHolder vh= (LinearViewHolder) holder;
            vh.tvName.setText(ItemList.get(position).getTitle());
            // Unit price text: with price 12.5 and unit "kg" this shows "￥12.5/kg".
            vh.tvPriceYZ.setText("￥"+ItemList.get(position).getPrice()+"/"+ItemList.get(position).getUnit());
            // The sold quantity is followed directly by the unit, so 30 and "kg" give "30kg".
            vh.tvPrice.setText(ItemList.get(position).getSold_quantity()+ItemList.get(position).getUnit());
            // Each branch sets the visibility of both views because a recycled holder may still
            // carry an earlier item's state. Only the visible branch loads the picture with Glide.
            if (ItemList.get(position).getSecrecy_type().equals("1")){ //非保密
                vh.iv.setVisibility(View.VISIBLE);
                vh.iv_lv_baomi.setVisibility(View.GONE);
                Glide.with(_context).load(ItemList.get(position).getImage_default_id()).into(vh.iv);
            }else{ //保密
                vh.iv.setVisibility(View.GONE);
                vh.iv_lv_baomi.setVisibility(View.VISIBLE);
            }
            // In the row layout the whole row opens the detail screen. The listener captures this
            // bind's position and is replaced on each rebind.
            vh.al_rv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    // The item id travels as a Serializable extra under the key "itemid".
                    bundle.putSerializable("itemid", ItemList.get(position).getItem_id());
                    intent.putExtras(bundle);
                    _context.startActivity(intent);
                }
            });
        }else{
            GridViewHolder vh= (GridViewHolder) holder;
            vh.tvName.setText(ItemList.get(position).getTitle());
            vh.tvPriceYZ.setText("¥"+ItemList.get(position).getPrice()+"/"+ItemList.get(position).getUnit());
            // Uses the same text rules as the row layout, except that a fixed prefix is placed
            // before the sold count.
            vh.tvPrice.setText("已售："+ItemList.get(position).getSold_quantity()+ItemList.get(position).getUnit());
            if (ItemList.get(position).getSecrecy_type().equals("1")){ //非保密
                vh.iv.setVisibility(View.VISIBLE);
                vh.iv_gv_baomi.setVisibility(View.GONE);
                Glide.with(_context).load(ItemList.get(position).getImage_default_id()).into(vh.iv);
            }else{ //保密
                vh.iv.setVisibility(View.GONE);
                vh.iv_gv_baomi.setVisibility(View.VISIBLE);
            }
            // In the grid only the picture and the placeholder image respond to taps, and both
            // open the same detail screen. Exactly one of them is visible at a time, as set just
            // above.
            vh.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid", ItemList.get(position).getItem_id());
                    intent.putExtras(bundle);
                    _context.startActivity(intent);
                }
            });
            vh.iv_gv_baomi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid", ItemList.get(position).getItem_id());
                    intent.putExtras(bundle);
                    _context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        System.out.println(ItemList.size());
        return ItemList.size();
    }

    /**
     * Appends rather than replaces, so callers add batches and call clearAll to start over. The
     * full refresh rebinds every visible holder.
     */
    public void addData(List<StoreItemBean.Item> itemList){
    ItemList.addAll(itemList);
        notifyDataSetChanged();
    }
    public void clearAll(){
        ItemList.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the same count as getItemCount.
     */
    public int getSize(){
        return ItemList.size();
    }
    /**
     * Holder for the row layout. It looks up its views once so that binding only sets their
     * content.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv,iv_lv_baomi;
        private TextView tvName,tvPrice,tvPriceYZ;
        private AutoLinearLayout al_rv_item;
        public LinearViewHolder(View itemView) {
            super(itemView);
            al_rv_item= (AutoLinearLayout) itemView.findViewById(R.id.al_rv_item);
            iv = (ImageView) itemView.findViewById(R.id.imageview);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceYZ= (TextView) itemView.findViewById(R.id.tv_price_yz);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            iv_lv_baomi= (ImageView) itemView.findViewById(R.id.iv_lv_baomi);
        }
    }

    /**
     * Holder for the grid layout. It uses the same ids as the row holder except for its
     * placeholder image and its container.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv,iv_gv_baomi;
        private LinearLayout rl_item;
        private TextView tvName,tvPrice,tvPriceYZ;
        public GridViewHolder(View itemView) {
            super(itemView);
            rl_item= (LinearLayout) itemView.findViewById(R.id.rl_item);
            iv = (ImageView) itemView.findViewById(R.id.imageview);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceYZ= (TextView) itemView.findViewById(R.id.tv_price_yz);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            iv_gv_baomi= (ImageView) itemView.findViewById(R.id.iv_gv_baomi);
        }
    }
}
