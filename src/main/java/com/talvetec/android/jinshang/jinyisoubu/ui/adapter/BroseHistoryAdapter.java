/*
 * Fills each row of a swipeable browsing-history list with an item's picture, title and price per
 * unit, caching a view holder in the row's tag. Tapping the row opens the commodity detail screen
 * for that item id. Tapping the swipe menu's delete area reports the position and item id to the
 * listener set through setOnItemDeleteClickListener, then closes the menu. Rows are read from the
 * adapter's own reference to the constructor's list, not from the list argument of dealView.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BroseHistoryBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.ForResultBaseInfoAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class BroseHistoryAdapter extends ForResultBaseInfoAdapter<BroseHistoryBean.DataList> {

    /**
     * Same list object passed to super, so removing a deleted item must change this object for
     * rows to match.
     */
    List<BroseHistoryBean.DataList> data;
    /**
     * Must be set before any delete tap, since the delete handler calls it directly.
     */
    private OnItemDeleteListener mOnItemDeleteListener;

    public BroseHistoryAdapter(Activity ctx, List<BroseHistoryBean.DataList> data, int layout) {
        super(ctx, data, layout);
        this.data = data;
    }

    @Override
    public View dealView(final Context context, List<BroseHistoryBean.DataList> list, int layout, final int position, View view) {
        ViewHodler viewHodler;
        // A recycled row reuses the holder from its tag instead of looking its views up again.
        if (view == null) {
            viewHodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(layout, null);
            viewHodler.picture = (ImageView) view.findViewById(R.id.picture);
            viewHodler.root = (LinearLayout) view.findViewById(R.id.root);
            viewHodler.title = (TextView) view.findViewById(R.id.title);
            viewHodler.price = (TextView) view.findViewById(R.id.price);
            viewHodler.delete = (AutoRelativeLayout) view.findViewById(R.id.delete);
            viewHodler.swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.swipemenulayout);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }

        // The picture loads only when the price is non-empty; otherwise Glide gets null, so a
        // recycled row does not keep the previous item's image.
        if (data.get(position).getPrice() != null && !data.get(position).getPrice().isEmpty()) {
            Glide.with(context).load(data.get(position).getImage_default_id()).into(viewHodler.picture);

        } else {
            Glide.with(context).load((String) null).into(viewHodler.picture);
        }
        viewHodler.title.setText(data.get(position).getTitle());
        // A price of "12.5" and a unit of "m" display as "¥12.5/m".
        viewHodler.price.setText("¥" + data.get(position).getPrice() + "/" + data.get(position).getUnit() );

        // A final copy lets the listener close this row's swipe menu.
        final ViewHodler finalViewHodler = viewHodler;
        // Listeners are set again on every bind so the captured position is the row now shown, not
        // the one the recycled view showed before.
        viewHodler.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position, BroseHistoryAdapter.this.data.get(position).getItem_id());
                finalViewHodler.swipeMenuLayout.quickClose();
            }
        });

        viewHodler.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Commodity_Detail.class);
                intent.putExtra("itemid", BroseHistoryAdapter.this.data.get(position).getItem_id());
                context.startActivity(intent);
            }
        });

        return view;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position, int item_id);
    }

    /**
     * Holds one row's looked-up views; one instance is stored per inflated row view.
     */
    private class ViewHodler {
        private ImageView picture;
        private LinearLayout root;
        private TextView title;
        private TextView price;
        private AutoRelativeLayout delete;
        private SwipeMenuLayout swipeMenuLayout;
    }
}
