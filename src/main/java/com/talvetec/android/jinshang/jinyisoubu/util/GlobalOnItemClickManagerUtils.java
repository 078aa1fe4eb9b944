/*
 * Keeps one shared instance that holds the chat EditText and hands out click listeners that edit
 * that field. A listener ignores clicks until attachToEditText has been called. Each listener
 * reads mEditText at click time, so attaching another field redirects every listener already
 * handed out.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情面板的点击：把点中的表情插入到绑定的输入框光标处，第 27 格（删除键）删掉光标前一个字。
 */
public class GlobalOnItemClickManagerUtils {

    /** 表情格子（EmojiGvAdapter）里显示删除键的格子 */
    private static final int DELETE_POSITION = 27;

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    /**
     * The context argument is not used; the instance is created on the first call.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                if (position == DELETE_POSITION) {
                    // Sends a DEL key press, so the field deletes as it would for the backspace
                    // key.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    String emoji = String.valueOf(parent.getItemAtPosition(position));
                    // getSelectionStart is -1 when the field has no selection, so it is clamped to
                    // 0.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(start, emoji);
                }
            }
        };
    }
}
