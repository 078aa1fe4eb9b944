/*
 * Feeds the home screen's trend entries into a RecyclerView, each row showing a background image,
 * a round image and a title. The item click listener is handed to each ViewHolder when the holder
 * is created. The holder then forwards taps to it with the tapped view and the holder's position.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.home.HomeDataBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;

import java.util.List;

//首页新潮潮流Adapter
public class HomeXinchaoAdapter extends BaseRecyclerAdapter<HomeDataBean.DataBean.Newtide.DataList> {
    /**
     * Read only when a holder is created, so setItemClickListener must be called before the list
     * builds its rows; holders made earlier keep whatever listener they were given, possibly null.
     */
    private MyItemClickListener mItemClickListener;

    public HomeXinchaoAdapter(Context context, List<HomeDataBean.DataBean.Newtide.DataList> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        // Passes the listener as it is at this moment; a later change does not reach this holder.
        return new ViewHolder(view, mItemClickListener);
    }


    @Override
    public void dealView(Context _Context, final int position, BaseRecyclerViewHolder holder) {

        ViewHolder vh = (ViewHolder) holder;
        HomeDataBean.DataBean.Newtide.DataList _data = _list.get(position);
        // The background shows default_pic while loading; the round image below is loaded without
        // a placeholder.
        Glide.with(_Context).load(_data.getBg()).
                placeholder(R.mipmap.default_pic).into(vh.bg_iv);
        Glide.with(_Context).load(_data.getImage_default_id()).into(vh.circle_iv);
        vh.title.setText(_data.getTitle());

    }


    class ViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private ImageView bg_iv;
        private ImageView circle_iv;
        private TextView title;

        /**
         * This constructor stores no listener and sets no click handler, so rows built with it
         * ignore taps.
         */
        protected ViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Registers the holder itself as the row's click handler so taps reach onClick below.
         */
        public ViewHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            itemView.setOnClickListener(this);
        }

        @Override
        protected void initView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.title);
            bg_iv = (ImageView) convertView.findViewById(R.id.bg_iv);
            circle_iv = (ImageView) convertView.findViewById(R.id.circle_iv);
        }

        @Override
        public void onClick(View v) {
            // Taps made while no listener was given are dropped.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Affects only holders created after this call, because each holder copies the listener when
     * it is built.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
