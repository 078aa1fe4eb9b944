/*
 * Binds favourite shops to swipeable rows that show the shop name and logo. dealView reuses the
 * recycled ViewHolder from the view tag, fills it from the item at the given position, and rebinds
 * two handlers on every call so their captured position stays current. A delete tap reports the
 * position and shop id to the listener registered through setOnItemDeleteClickListener and then
 * closes the swipe menu. A tap on the row body opens SellStoreActivity for that shop, and the
 * listener must be set before any delete tap.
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
import com.talvetec.android.jinshang.jinyisoubu.bean.user.MyCollectShopBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.ForResultBaseInfoAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MyCollectShopAdapter extends ForResultBaseInfoAdapter<MyCollectShopBean.DataBean.ListBean> {

    public MyCollectShopAdapter(Activity c, List<MyCollectShopBean.DataBean.ListBean> dataList, int lay) {
        super(c, dataList, lay);
    }

    @Override
    public View dealView(final Context c, final List<MyCollectShopBean.DataBean.ListBean> list, int layout, final int position, View view) {
        ViewHolder vh;
        // Inflation and widget lookup happen only when no recycled row is passed in.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(c).inflate(layout, null);
            vh.initView(view, position, list);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

       // The bean is fetched through getItem and cast to the row type, while the click handlers
       // read the same position straight from list.
       MyCollectShopBean.DataBean.ListBean bean = (MyCollectShopBean.DataBean.ListBean) getItem(position);
        vh.initData(c,bean);

        final ViewHolder finalVh = vh;
        vh.ar_shoucang_shop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id is reported rather than a goods id, and the menu is closed after the
                // listener returns.
                mOnItemDeleteListener.onDeleteClick(position, list.get(position).getShop_id());//删除
                finalVh.swipemenulayout.quickClose();

            }
        });

        vh.user_shoucang_shop_godetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, SellStoreActivity.class);
                // The shop id is sent as a String extra under the key id; for example, shop_id 42
                // becomes "42".
                intent.putExtra("id",""+list.get(position).getShop_id());
                _context.startActivity(intent);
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


//店铺的收藏
    private class ViewHolder {

        private AutoLinearLayout user_shoucang_shop_godetail;
        private SwipeMenuLayout swipemenulayout;
        private ImageView mycollec_shop;
        private TextView commodity_shopname;
        private AutoRelativeLayout ar_shoucang_shop_delete;

        private void initView(View view, int posiiton, final List<MyCollectShopBean.DataBean.ListBean> list) {
            user_shoucang_shop_godetail = (AutoLinearLayout) view.findViewById(R.id.user_shoucang_shop_godetail);

            mycollec_shop = (ImageView) view.findViewById(R.id.mycollec_shop);
            commodity_shopname = (TextView) view.findViewById(R.id.commodity_shopname);
            // This swipe layout uses a different id from the goods row's, so the shop row layout
            // must provide swipemenulayout_shop.
            swipemenulayout = (SwipeMenuLayout) view.findViewById(R.id.swipemenulayout_shop);
            ar_shoucang_shop_delete = (AutoRelativeLayout) view.findViewById(R.id.ar_shoucang_shop_delete);
        }

        private void initData(Context context, MyCollectShopBean.DataBean.ListBean listBean) {
            commodity_shopname.setText(listBean.getShop_name());

            // The default picture stays visible until Glide has loaded the shop logo.
            Glide.with(context).load(listBean.getShop_logo())
                    .placeholder(R.mipmap.default_pic)
                    .into(mycollec_shop);
        }
    }
}
