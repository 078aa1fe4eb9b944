/*
 * Supplies a grid of emoji strings, each shown as the text of a reusable item view, with position
 * 27 showing the ic_emojis_delete image instead of text. Each holder records the text view's
 * original background and bottom margin when its view is first inflated, so recycled views can be
 * restored after showing the delete cell. A null array yields an empty grid.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class EmojiGvAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mEmojis;


    public EmojiGvAdapter(Context context, String[] list) {
        mContext = context;
        mEmojis = list;

    }

    @Override
    public int getCount() {
        return mEmojis == null ? 0 : mEmojis.length;
    }

    @Override
    public String getItem(int i) {
        return mEmojis == null ? "" : mEmojis[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_emoji, null);
            holder.emojiTv = (TextView) convertView.findViewById(R.id.tv_emoji);
            holder.defaultBackground = holder.emojiTv.getBackground();
            holder.defaultBottomMargin = ((FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin;
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // A view that showed position 27 may be recycled for an emoji, so the else branch restores
        // the saved background and margin before setting the text. Without that, the cell would
        // keep the delete image and the dp12 margin.
        if (i == 27) {
            holder.emojiTv.setText("");
            holder.emojiTv.setBackgroundResource(R.mipmap.ic_emojis_delete);
            ((FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dp12);
        } else {
            holder.emojiTv.setBackgroundDrawable(holder.defaultBackground);
            ((FrameLayout.LayoutParams) holder.emojiTv.getLayoutParams()).bottomMargin = holder.defaultBottomMargin;
            holder.emojiTv.setText(getItem(i));
        }

        return convertView;
    }

    private static class ViewHolder {

        private TextView emojiTv;
        private Drawable defaultBackground;
        private int defaultBottomMargin;
    }

}
