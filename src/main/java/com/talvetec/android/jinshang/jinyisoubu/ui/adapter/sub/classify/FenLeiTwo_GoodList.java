/*
 * Shows search-result goods in a RecyclerView, either as rows or as grid cells, and opens the
 * commodity detail screen when one is tapped. The layout is chosen by one adapter-wide type value,
 * not per item. getItemViewType returns the same value for every position, so onCreateViewHolder
 * inflates only one of the two layouts, and onBindViewHolder casts the holder to match. Each item
 * shows its name, its price per unit and its sold quantity. Glide loads the image only when the
 * secrecy type is "1". addData and clearAll change the shared list in place and then redraw
 * everything.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.classify;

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
import com.talvetec.android.jinshang.jinyisoubu.bean.classify.FenLei_ItemSearchBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 商品列表，type 为 0 时列表显示，否则网格显示
 */

public class FenLeiTwo_GoodList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so addData and clearAll change the caller's list, and
     * getItemCount reads its size on each call.
     */
    private List<FenLei_ItemSearchBean.DataBean.ListBean> list;
    /**
     * 0 selects the row layout and any other value selects the grid layout; it starts at 1, so a
     * new adapter shows a grid until setType(0) is called.
     */
    private int type = 1;
    private Context _context;
    FenLei_ItemSearchBean itemSearchBean = new FenLei_ItemSearchBean();

    public FenLeiTwo_GoodList(Context mContext, List<FenLei_ItemSearchBean.DataBean.ListBean> list) {
        this._context =mContext;
        this.list = list;
    }

    /**
     * Only stores the mode and does not notify the RecyclerView, so holders already built keep the
     * layout they were inflated with.
     */
    public void setType(int i) {
        this.type = i;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so rows and grid cells are never mixed; this
        // value reaches onCreateViewHolder as viewType.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 0 maps to the row layout; for example, type 1 and type 2 both inflate the grid
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_goods_list
                    , parent, false);
            LinearViewHolder uninterviewHolder = new LinearViewHolder(view);
            return uninterviewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_goods_list
                    , parent, false);
            GridViewHolder uninterviewHolder = new GridViewHolder(view);
            return uninterviewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the current type field, not on the holder's class, so the cast below relies
        // on the holder having been created under the same type.
        if (type == 0) {
            LinearViewHolder viewHolder = (LinearViewHolder) holder;
            viewHolder.tvName.setText(list.get(position).getTitle());//商品名称
            // Row price gets a ¥ prefix; for example, price 12.5 and unit 米 give ¥12.5/米.
            viewHolder.tvPriceYZ.setText("¥" + list.get(position).getPrice() + "/" + list.get(position).getUnit());//商品价格
            // Sold quantity is joined straight to the unit with no separator; for example, 30 and
            // 米 give 30米.
            viewHolder.tvPrice.setText(list.get(position).getSold_quantity() + list.get(position).getUnit());//已售数量
            // Only the exact string "1" shows the real image, and any other value shows the
            // secrecy placeholder instead; a null secrecy type throws here.
            if (list.get(position).getSecrecy_type().equals("1")) {
                // = 1 不加密
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv_lv_baomi.setVisibility(View.GONE);
                Glide.with(_context).load(list.get(position).getImage_default_id()).into(viewHolder.iv);//商品图片
            } else {
                // Both views are set on every bind because holders are reused; without this, a
                // recycled row could keep the visibility of the item it showed before.
                viewHolder.iv.setVisibility(View.GONE);
                viewHolder.iv_lv_baomi.setVisibility(View.VISIBLE);
            }

            // In row mode the whole item layout is the tap target; the item id goes into the
            // bundle under the key itemid, looked up with the position captured at bind time.
            viewHolder.al_rv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_commodity_detai = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid", list.get(position).getItem_id());
                    intent_commodity_detai.putExtras(bundle);
                    _context.startActivity(intent_commodity_detai);
                }
            });
        } else {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            viewHolder.tvName.setText(list.get(position).getTitle());//商品名称
            // Grid price has no ¥ prefix, unlike the row layout.
            viewHolder.tvPriceYZ.setText(list.get(position).getPrice() + "/" + list.get(position).getUnit());
            // Prefixed with 已售：; for example, 30 and 米 give 已售：30米.
            viewHolder.tvPrice.setText("已售：" + list.get(position).getSold_quantity() + list.get(position).getUnit());
            if (list.get(position).getSecrecy_type().equals("1")) {
                // = 1 不加密
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv_gv_baomi.setVisibility(View.GONE);
                Glide.with(_context).load(list.get(position).getImage_default_id()).into(viewHolder.iv);//商品图片
            } else {
                viewHolder.iv.setVisibility(View.GONE);
                viewHolder.iv_gv_baomi.setVisibility(View.VISIBLE);
            }
            // In grid mode no click is set on the cell itself; only the image and the secrecy
            // placeholder open the detail screen, so taps are handled by whichever of the two is
            // visible.
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_commodity_detai = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid",  list.get(position).getItem_id());
                    intent_commodity_detai.putExtras(bundle);
                    _context.startActivity(intent_commodity_detai);
                }
            });
            viewHolder.iv_gv_baomi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_commodity_detai = new Intent(_context, Activity_Commodity_Detail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemid",  list.get(position).getItem_id());
                    intent_commodity_detai.putExtras(bundle);
                    _context.startActivity(intent_commodity_detai);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Reads the live shared list, so items added or cleared through addData or clearAll are
        // counted.
        return list.size();
    }

    /**
     * Holder for the row layout; al_rv_item is the view that receives taps.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvPriceYZ;
        private TextView tvPrice;
        private AutoLinearLayout al_rv_item;
        private ImageView iv_lv_baomi;

        public LinearViewHolder(View itemView) {
            super(itemView);
            al_rv_item = itemView.findViewById(R.id.al_rv_item);
            iv = (ImageView) itemView.findViewById(R.id.imageview);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceYZ = (TextView) itemView.findViewById(R.id.tv_price_yz);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            iv_lv_baomi= itemView.findViewById(R.id.iv_lv_baomi);
        }

    }

    /**
     * Holder for the grid layout; taps are taken by iv and iv_gv_baomi.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvPriceYZ;
        private TextView tvPrice;
        private LinearLayout rl_item;
        private ImageView iv_gv_baomi;

        public GridViewHolder(View itemview) {
            super(itemview);
            rl_item =itemview.findViewById(R.id.rl_item);
            iv = itemview.findViewById(R.id.imageview);
            tvName = (TextView) itemview.findViewById(R.id.tv_name);
            tvPriceYZ = (TextView) itemview.findViewById(R.id.tv_price_yz);
            tvPrice = (TextView) itemview.findViewById(R.id.tv_price);
            iv_gv_baomi=(ImageView)itemview.findViewById(R.id.iv_gv_baomi);
        }
    }

    /**
     * Appends after the current items and keeps the earlier ones, then redraws every row rather
     * than only the inserted range.
     */
    public void addData(List<FenLei_ItemSearchBean.DataBean.ListBean> _data) {
        this.list.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list itself, so the caller's reference is emptied too, then redraws.
     */
    public void clearAll() {
        this.list.clear();
        notifyDataSetChanged();
    }
}
