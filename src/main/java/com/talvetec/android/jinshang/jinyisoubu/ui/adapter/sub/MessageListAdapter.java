/*
 * Lists chat conversations in a RecyclerView, each row showing the contact label, time, last
 * message, a new-message badge and a fixed avatar. Plain clicks and long presses are forwarded to
 * a MyItemClickListener, but by two different routes. Clicks go through the listener copied into
 * the holder at creation, while long presses read the adapter's field at press time. So the order
 * of setItemClickListener relative to holder creation matters only for plain clicks.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageListBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerAdapter;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseRecyclerViewHolder;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListBean> {
    /**
     * Copied into each holder when it is created and also read directly by the long-press handler.
     */
    private MyItemClickListener mItemClickListener;

    public MessageListAdapter(Context context, List<MessageListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public BaseRecyclerViewHolder initViewHolder(View view) {
        return new ViewHolder(view, mItemClickListener);
    }


    @Override
    public void dealView(Context _Context, final int position, BaseRecyclerViewHolder holder) {

        ViewHolder vh = (ViewHolder) holder;
        // Shows name(phone) only when both are non-empty, e.g. name A and phone 123 give A(123);
        // otherwise the phone alone, and the empty-string prefix turns a null phone into the text
        // null.
        if(!StringUtil.isEmpty(_list.get(position).getName())&&!StringUtil.isEmpty(_list.get(position).getUserphone())){
            vh.tv_user_content.setText(_list.get(position).getName() + "(" + _list.get(position).getUserphone() + ")");
        }else{
          vh.tv_user_content.setText(""+_list.get(position).getUserphone());
        }
        vh.textView_time.setText(_list.get(position).getTime());
        vh.tv_new_msg.setText(_list.get(position).getNewmsg());
        // The flag arrives as text and must not be null, since equals is called on it; any value
        // other than exactly "true" hides the badge.
        if (_list.get(position).getIsnewmsg().equals("true")) {
            vh.is_new.setVisibility(View.VISIBLE);
        } else {
            vh.is_new.setVisibility(View.GONE);
        }
        // Every row gets the same default avatar, set again on each bind.
        vh.imageView_msg.setImageDrawable(_context.getDrawable(R.drawable.chat_defaut));
    }

    class ViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        private TextView is_new;
        private ImageView imageView_msg;
        private TextView textView_time;
        private TextView tv_user_content;
        private TextView tv_new_msg;

        /**
         * This constructor attaches neither click nor long-press handling.
         */
        protected ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected void initView(View convertView) {
            tv_new_msg = (TextView) convertView.findViewById(R.id.tv_new_msg);
            textView_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            tv_user_content = (TextView) convertView.findViewById(R.id.tv_user_content);
            imageView_msg = (ImageView) convertView.findViewById(R.id.iv_user);
            is_new = (TextView) convertView.findViewById(R.id.is_new);
        }

        public ViewHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            this.mListener = mListener;
            itemView.setOnClickListener(this);
            // Unlike plain clicks, this reads the adapter's current mItemClickListener when the
            // press happens, so a listener set after the holder was made still gets long presses.
            // Returning true consumes the press so no plain click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(v, getPosition());
                    }
                    return true;
                }
            });
        }


        @Override
        public void onClick(View v) {
            // mListener is the copy taken when this holder was built, so a listener set later is
            // not seen here.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Called by the long-press handler of every row built with the two-argument holder
         * constructor.
         */
        void onItemLongClick(View view, int position);

    }

    /**
     * Long presses see the new listener at once; plain clicks see it only in holders created after
     * this call.
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
