/*
 * Shows the user's submitted reviews, one row per review, with its text, shop name, time, order
 * number, star score and a grid of review pictures. dealView stores the context it receives in a
 * field, then binds the row through a recycled ViewHolder. MGridViewAdapter reads that field when
 * it builds picture cells, so dealView must run before any grid is drawn. Each holder owns one
 * grid adapter whose data is swapped on every bind.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.user.User_PingJiaListBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.weight.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class User_PingJiaList_Adapter extends BaseInfoAdapter<User_PingJiaListBean.DataBean.ListBean> {

    private Context context;

    public User_PingJiaList_Adapter(Context context, List<User_PingJiaListBean.DataBean.ListBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public View dealView(Context context, List<User_PingJiaListBean.DataBean.ListBean> list, int layoutResId, int position, View convertView) {
        this.context = context;
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, layoutResId, null);
            holder = new ViewHolder();
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.initData(list, position);
        return convertView;
    }

    class ViewHolder {
        private TextView user_pingjia_content, companyName_tv, time_tv, orderNumber_tv; //评价内容
        private GridView img_gv;
        private MGridViewAdapter mGridViewAdapter;
        private RatingBar ratingBar;

        private void initView(View view) {
            user_pingjia_content = (TextView) view.findViewById(R.id.user_pingjia_content);
            companyName_tv = (TextView) view.findViewById(R.id.companyName_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            orderNumber_tv = (TextView) view.findViewById(R.id.orderNumber_tv);
            img_gv = view.findViewById(R.id.img_gv);
            // One grid adapter per row view, reused when the row is recycled; initData only
            // replaces its list.
            mGridViewAdapter = new MGridViewAdapter();
            ratingBar = (RatingBar) view.findViewById(R.id.detail_rb);
        }

        private void initData(List<User_PingJiaListBean.DataBean.ListBean> list, int position) {
            // Concatenating an empty string turns a null content into the text "null" rather than
            // passing null.
            user_pingjia_content.setText(list.get(position).getContent() + "");
            companyName_tv.setText(list.get(position).getShop_name());
            time_tv.setText(list.get(position).getCreated_time());
            orderNumber_tv.setText("订单编号: " + list.get(position).getOid());
            mGridViewAdapter.setData(list.get(position).getRate_pic());
            // The average score arrives as a string; Float.parseFloat throws NumberFormatException
            // for text that is not a number, while "4.5" gives 4.5 stars.
            ratingBar.setStar(Float.parseFloat(list.get(position).getAvg_score()));
            // Setting the adapter again after setData makes the GridView rebuild its cells from
            // the new picture list.
            img_gv.setAdapter(mGridViewAdapter);//适配器
        }
    }

    class MGridViewAdapter extends BaseAdapter {
        private ArrayList<String> data;

        public void setData(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid stays empty until setData passes a
            // list.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Inflates a fresh cell on each call rather than reusing convertView, using the
            // context field set in dealView.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_rating, null);
            ImageView imageView = inflate.findViewById(R.id.pic);
            // Glide shows the bohui drawable while each picture URL loads.
            Glide.with(context).load(data.get(i)).placeholder(context.getDrawable(R.drawable.bohui)).into(imageView);
            return imageView;
        }
    }
}
