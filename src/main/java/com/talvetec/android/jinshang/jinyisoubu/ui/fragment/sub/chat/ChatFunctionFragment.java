/*
 * The photo button starts the system picker through startActivityForResult. onActivityResult reads
 * the chosen content only when the request code, RESULT_OK and a data Uri all come back. The bytes
 * are gathered in memory and encoded once at the end, so memory use grows with the image size. A
 * read failure ends in a toast, and the listener is not called.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 聊天的功能页："图片"打开系统的图片选择，选中的图片读成 Base64 文本交给
 * OnPhotoImgMessageSendListener（聊天页把它上传到 Constants.Chat_UpImgOrAudio_Url 再发出图片地址）。
 */
public class ChatFunctionFragment extends Fragment {

    private static final int REQUEST_PICK_IMAGE = 1;

    /**
     * May be null; a picked image is then read but not delivered.
     */
    private OnPhotoImgMessageSendListener listener;

    public interface OnPhotoImgMessageSendListener {
        void onImgMessageSendListener(String uri);
    }

    public void setOnImgMessageSendListener(OnPhotoImgMessageSendListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_function, container, false);
        view.findViewById(R.id.chat_function_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri all end here without a
        // message.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            if (listener != null) {
                // NO_WRAP keeps the Base64 text on a single line, with no line breaks added.
                listener.onImgMessageSendListener(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (IOException | RuntimeException e) {
            // Covers an unreadable Uri (openInputStream throws FileNotFoundException, an
            // IOException) as well as runtime errors.
            ToastUtil.showShort(getContext(), "图片读取失败");
        }
    }
}
