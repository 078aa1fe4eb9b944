/*
 * Binds favourite goods to swipeable rows that show the name, the price with its unit, and an
 * image. Each bind stores the row's bean in the shared bean field, refills the ViewHolder, and
 * sets two handlers. The delete area reports the position and item id to the listener registered
 * through setOnItemDeleteClickListener and then closes the swipe menu. The row body opens
 * Activity_Commodity_Detail for a result, and the listener must be registered before any delete
 * tap.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.CollectBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.ForResultBaseInfoAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 我的商品收藏的item
 */
public class CollectAdapter extends ForResultBaseInfoAdapter<CollectBean.DataBean.ListBean> {

    /**
     * Shared by all rows, this holds the bean of whichever position was bound most recently, not
     * the bean of any particular row.
     */
    CollectBean.DataBean.ListBean bean;
    /**
     * Set to the item id of the row whose detail page was opened last.
     */
    int id;

    public CollectAdapter(Activity c, List<CollectBean.DataBean.ListBean> dataList, int lay) {
        super(c, dataList, lay);
    }

    @Override
    public View dealView(final Context c, final List<CollectBean.DataBean.ListBean> list, int layout, final int position, View view) {
        ViewHolder vh;
        // A new row is inflated and its widgets are looked up once; a recycled row hands back its
        // ViewHolder from the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(c).inflate(layout, null);
            vh.initView(view, position, list);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        bean = list.get(position);
        vh.initData(c, bean);

        final ViewHolder finalVh = vh;
        vh.ar_shoucang_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, and then quickClose shuts the swipe menu so the
                // reused row is not left showing its delete area.
                mOnItemDeleteListener.onDeleteClick(position, list.get(position).getItem_id());//删除
                finalVh.swipemenulayout.quickClose();

            }
        });

        vh.al_shoucang_shangpin_godetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                id = list.get(position).getItem_id();
                Intent intent = new Intent(_context, Activity_Commodity_Detail.class);
                intent.putExtra("itemid", list.get(position).getItem_id());
                // Because the page is started for a result with request code 0, the hosting
                // activity gets the detail page's result in onActivityResult.
                _context.startActivityForResult(intent, 0);
            }
        });

        return view;
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i, int id);
    }


    private class ViewHolder {

        private SwipeMenuLayout swipemenulayout;
        private AutoLinearLayout al_shoucang_shangpin_godetail;
        private AutoRelativeLayout ar_shoucang_delete;
        private ImageView mycollec_commodity;
        private TextView commodity_name, commodity_price;

        private void initView(View view, final int position, final List<CollectBean.DataBean.ListBean> list) {

            swipemenulayout = (SwipeMenuLayout) view.findViewById(R.id.swipemenulayout);
            al_shoucang_shangpin_godetail = (AutoLinearLayout) view.findViewById(R.id.al_shoucang_shangpin_godetail);

            ar_shoucang_delete = (AutoRelativeLayout) view.findViewById(R.id.ar_shoucang_delete);
            mycollec_commodity = (ImageView) view.findViewById(R.id.mycollec_commodity);
            commodity_name = (TextView) view.findViewById(R.id.commodity_name);
            commodity_price = (TextView) view.findViewById(R.id.commodity_price);

        }

        private void initData(Context c, CollectBean.DataBean.ListBean bean) {
            commodity_name.setText(bean.getGoods_name());
            // For example, a price of 12.5 and a unit of kg give the text ¥ 12.5/kg.
            commodity_price.setText("¥ " + bean.getGoods_price() + "/" + bean.getUnit());
            Glide.with(c).load(bean.getImage_default_id())
                    .placeholder(R.mipmap.default_pic)
                    .into(mycollec_commodity);
        }
    }

}
