/*
 * Renders an in-memory list of MessageInfo in a RecyclerView. getItemViewType maps type 1 to the
 * accepting layout and any other type to the sending layout. onBindViewHolder first hides all four
 * content views, then shows exactly one, checked in this order: share title, image URL, voice file
 * path, otherwise text. Taps on the header, share send button, image and voice bubble go to the
 * one registered listener, with the holder's adapter position at the time of the click. Rows
 * arrive through add (a single insert notice) or addAll (a full refresh).
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.chat;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.MessageInfo;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表：type 1 的消息在左边（对方：头像、店名），type 2 的在右边（自己）。一条消息是文字、图片、语音
 * 或分享的商品卡片（未发送时带"发送"按钮）。发送中（sendState 3）的自己的消息显示进度圈。
 * handler 供列表滚动时取消待办的刷新。
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * The two side constants also serve as the RecyclerView view types.
     */
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;

    /**
     * Created with the constructing thread's Looper, so the adapter has to be built on a thread
     * that has one, such as the main thread.
     */
    public Handler handler = new Handler();
    private Context context;
    /**
     * Owned by the adapter; callers reach the rows only through add, addAll, remove and getItem.
     */
    private List<MessageInfo> list = new ArrayList<>();
    /**
     * Null until addItemClickListener is called; each click checks for null, so taps before then
     * do nothing.
     */
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onShareSendClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);
    }

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void addItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void add(MessageInfo info) {
        list.add(info);
        // Only the new last row is announced, so add is meant for messages appended at the end.
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List<MessageInfo> infos) {
        list.addAll(infos);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        // A full refresh rather than notifyItemRemoved, so the removal is not animated.
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public MessageInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, such as 0 or an unset value, is drawn as a right-side message.
        return list.get(position).getType() == TYPE_LEFT ? TYPE_LEFT : TYPE_RIGHT;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LEFT ? R.layout.item_chat_accept : R.layout.item_chat_send;
        return new ChatViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChatViewHolder holder, int position) {
        final MessageInfo info = list.get(position);
        // Holders are recycled, so everything is hidden first; otherwise a view shown for an
        // earlier message would remain visible.
        holder.content.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.voiceLayout.setVisibility(View.GONE);
        holder.shareLayout.setVisibility(View.GONE);
        // findViewById returns null when a layout lacks the id, which is why shopName, header and
        // sending are null-checked.
        if (holder.shopName != null) {
            holder.shopName.setText(info.getShopName());
        }
        if (holder.header != null) {
            if (!StringUtil.isEmpty(info.getHeader())) {
                Glide.with(context).load(info.getHeader()).into(holder.header);
            } else {
                // An empty header URL falls back to the default chat avatar.
                holder.header.setImageResource(R.drawable.chat_defaut);
            }
            // The listener is set again on each bind; getAdapterPosition lets a row that has
            // shifted since binding report where it is now.
            holder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onHeaderClick(holder.getAdapterPosition());
                    }
                }
            });
        }
        // A share card wins over image, voice and text, even if those fields are also filled.
        if (!StringUtil.isEmpty(info.getShareTitle())) {
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.shareTitle.setText(info.getShareTitle());
            holder.sharePrice.setText(info.getSharePrice());
            if (!StringUtil.isEmpty(info.getShareimg())) {
                Glide.with(context).load(info.getShareimg()).into(holder.shareImg);
            } else {
                // Loading null clears any picture Glide left in this recycled view.
                Glide.with(context).load((String) null).into(holder.shareImg);
            }
            // The send button stays visible until the share is marked as sent.
            holder.shareSend.setVisibility(info.isShareIsSend() ? View.GONE : View.VISIBLE);
            holder.shareSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onShareSendClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (!StringUtil.isEmpty(info.getImageUrl())) {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(info.getImageUrl()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onImageClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else if (!StringUtil.isEmpty(info.getFilepath())) {
            holder.voiceLayout.setVisibility(View.VISIBLE);
            // voiceTime is in milliseconds and is rounded to whole seconds with a floor of 1: 2600
            // gives 2.6, rounded to 3, shown as 3"; 300 gives 0.3, rounded to 0, raised to 1.
            holder.voiceTime.setText(Math.max(1, Math.round(info.getVoiceTime() / 1000f)) + "\"");
            // Resets the icon to its idle frame for the correct side, in case a recycled view was
            // left in another state.
            holder.voiceImage.setImageResource(info.getType() == TYPE_LEFT ? R.mipmap.icon_voice_left3 : R.mipmap.icon_voice_right3);
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Hands over the icon view, not the whole voice layout.
                        itemClickListener.onVoiceClick(holder.voiceImage, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(info.getContent());
        }
        if (holder.sending != null) {
            // Only sendState 3 shows the progress circle; any other value hides it.
            holder.sending.setVisibility(info.getSendState() == 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up all views once per holder; any of them can be null when the inflated layout does
     * not contain that id.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView shopName;
        TextView content;
        ImageView image;
        LinearLayout voiceLayout;
        ImageView voiceImage;
        TextView voiceTime;
        LinearLayout shareLayout;
        ImageView shareImg;
        TextView shareTitle;
        TextView sharePrice;
        TextView shareSend;
        ProgressBar sending;

        ChatViewHolder(View v) {
            super(v);
            header = (ImageView) v.findViewById(R.id.chat_item_header);
            shopName = (TextView) v.findViewById(R.id.chat_item_name);
            content = (TextView) v.findViewById(R.id.chat_item_content_text);
            image = (ImageView) v.findViewById(R.id.chat_item_content_image);
            voiceLayout = (LinearLayout) v.findViewById(R.id.chat_item_layout_voice);
            voiceImage = (ImageView) v.findViewById(R.id.chat_item_voice);
            voiceTime = (TextView) v.findViewById(R.id.chat_item_voice_time);
            shareLayout = (LinearLayout) v.findViewById(R.id.chat_item_layout_share);
            shareImg = (ImageView) v.findViewById(R.id.chat_item_share_img);
            shareTitle = (TextView) v.findViewById(R.id.chat_item_share_title);
            sharePrice = (TextView) v.findViewById(R.id.chat_item_share_price);
            shareSend = (TextView) v.findViewById(R.id.chat_item_share_send);
            sending = (ProgressBar) v.findViewById(R.id.chat_item_progress);
        }
    }
}
