/*
 * Builds the chat emoji panel: a grid filled with 27 consecutive emoji code points plus one empty
 * cell. Clicks go to the shared handler that edits the chat input. That handler treats position 27
 * as delete, so EMOJI_COUNT and its DELETE_POSITION must stay equal.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.chat.EmojiGvAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GlobalOnItemClickManagerUtils;

/**
 * 聊天的表情页：7 列的表情格子，最后一格（第 27 格）是删除键；点中的表情由
 * GlobalOnItemClickManagerUtils 插入聊天输入框。
 */
public class ChatEmotionFragment extends Fragment {

    /** 表情个数（第 27 格之前） */
    private static final int EMOJI_COUNT = 27;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_emotion);
        gridView.setAdapter(new EmojiGvAdapter(getContext(), emojis()));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getContext()).getOnItemClickListener());
        return view;
    }

    /** 笑脸表情 U+1F600 起的 27 个，加上删除键的空格子 */
    private static String[] emojis() {
        String[] list = new String[EMOJI_COUNT + 1];
        for (int i = 0; i < EMOJI_COUNT; i++) {
            // These code points lie above U+FFFF, so Character.toChars returns a surrogate pair
            // and each string is two chars long; i from 0 to 26 covers U+1F600 to U+1F61A.
            list[i] = new String(Character.toChars(0x1F600 + i));
        }
        list[EMOJI_COUNT] = "";
        return list;
    }
}
