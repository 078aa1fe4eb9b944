/*
 * Shows FunctionBean entries, each an icon resource and a name, in the item_home_function layout.
 * Each holder registers itself as its row's click listener when it is created. On a click it reads
 * the adapter's mItemClickListener at that moment, so the listener can be set or replaced at any
 * time and still reach rows that already exist. The position reported is getAdapterPosition at the
 * time of the click.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FunctionBean;

import java.util.List;

/**
 * 首页功能入口（发布求购、供应链金融、模特试衣……）：图标加名称，点击按位置回调。
 */
public class HomeFragmentFunctionAdapter extends RecyclerView.Adapter<HomeFragmentFunctionAdapter.ViewHolder> {

    private Context context;
    private List<FunctionBean> list;
    /**
     * Null until setItemClickListener is called; taps are ignored until then.
     */
    private MyItemClickListener mItemClickListener;

    public HomeFragmentFunctionAdapter(Context context, List<FunctionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FunctionBean bean = list.get(position);
        // getImg is passed to setImageResource, so it must be a drawable resource id.
        holder.function_iv.setImageResource(bean.getImg());
        holder.function_tv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is never reached.
        return list == null ? 0 : list.size();
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView function_iv;
        private TextView function_tv;

        ViewHolder(View itemView) {
            super(itemView);
            function_iv = (ImageView) itemView.findViewById(R.id.function_iv);
            function_tv = (TextView) itemView.findViewById(R.id.function_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed; the listener receives it as it is.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
