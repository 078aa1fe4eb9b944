/*
 * Stores the chat screen's views through chained setters, each attaching its listeners. build()
 * then sets the starting state. The bind calls must come before build, and editText, voiceText and
 * the emotion view must be bound before any button is tapped, since the listeners use them without
 * checks. From then on the listeners move the bar between keyboard, panel and voice modes. The
 * recording fields are shared by one press and release of the voice bar: startRecord fills them
 * and stopRecord consumes them. The upload runs on OkHttp's thread and posts its result back to
 * the main thread.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.MyChat_Activity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 聊天输入区: joins the chat screen's input views (built with with(activity) ... build()).
 * <ul>
 * <li>the emotion button opens the panel (emotion layout) on its first page (emoticons), the add
 * button on its second (functions); a second tap on the same button closes it again and brings
 * back the keyboard; only one of panel and keyboard is shown at a time;</li>
 * <li>the send button shows instead of the add button while the text field holds text; a tap sends
 * the text (OnTextMessageSendListener) and empties the field;</li>
 * <li>the voice button switches between the text field and the "按住 说话" bar; holding the bar
 * records (MediaRecorder, AAC in a .m4a file), releasing it ends the recording, uploads the file
 * (chat upload) and hands its URL to OnAudioFinishListener.onAudioFinsh; a slide up before releasing cancels; a recording under a
 * second, or one that fails, is not sent (onFaild on failure);</li>
 * <li>interceptBackPress closes an open panel instead of leaving the screen.</li>
 * </ul>
 */
public class EmotionInputDetector {

    /**
     * A recording shorter than this, in milliseconds, is deleted instead of sent.
     */
    private static final long MIN_RECORD_MS = 1000;

    private final Activity activity;
    private final InputMethodManager inputManager;
    private View emotionLayout;
    private ViewPager viewPager;
    private View contentView;
    private EditText editText;
    private View emotionButton;
    private View addButton;
    private View sendButton;
    private View voiceButton;
    private TextView voiceText;
    private OnTextMessageSendListener textListener;
    private OnAudioFinishListener audioListener;

    /**
     * Non-null only from a successful startRecord until stopRecord or a failure releases it.
     */
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured length.
     */
    private long recordStart;
    /**
     * The y position of the press, used to measure how far the finger has slid upward.
     */
    private float downY;
    private boolean cancelRecord;

    public interface OnTextMessageSendListener {
        void onTextSendListener(String content);
    }

    public interface OnAudioFinishListener {
        /**
         * Receives the URL read from the upload reply, on the main thread.
         */
        void onAudioFinsh(String audioPath);

        void onFaild();
    }

    /**
     * Instances come only from with(activity).
     */
    private EmotionInputDetector(Activity activity) {
        this.activity = activity;
        this.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionInputDetector with(Activity activity) {
        return new EmotionInputDetector(activity);
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        this.emotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        this.editText = editText;
        // Returning false lets the EditText still handle the touch for focus and the cursor.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // typing closes the panel
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                    hideEmotionLayout(true);
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only text keeps the add button showing.
                showSendButton(s.toString().trim().length() > 0);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        this.emotionButton = emotionButton;
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 of the ViewPager is the emoticon page.
                togglePanel(0);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        this.addButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the functions page.
                togglePanel(1);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        this.sendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is sent untrimmed. The field is emptied first, so afterTextChanged
                // brings the add button back before the listener runs.
                String content = editText.getText().toString();
                if (content.trim().length() == 0) {
                    return;
                }
                editText.setText("");
                if (textListener != null) {
                    textListener.onTextSendListener(content);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        this.voiceButton = voiceButton;
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is not raised here; the branch below decides whether it comes up.
                hideEmotionLayout(false);
                if (voiceText.getVisibility() == View.VISIBLE) {
                    voiceText.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    showSoftInput();
                } else {
                    hideSoftInput();
                    editText.setVisibility(View.GONE);
                    voiceText.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        this.voiceText = voiceText;
        voiceText.setText("按住 说话");
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        cancelRecord = false;
                        // Recording starts on the press itself; returning true keeps the following
                        // move and up events coming to this bar.
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // sliding well above the bar means "cancel"
                        cancelRecord = downY - event.getY() > v.getHeight();
                        // For example, with a bar 120 px high, sliding 130 px above the press
                        // point cancels, and sliding back within 120 px un-cancels.
                        EmotionInputDetector.this.voiceText.setText(cancelRecord ? "松开手指，取消发送" : "松开 结束");
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // ACTION_CANCEL, as when a parent takes over the gesture, always discards
                        // the recording.
                        stopRecord(cancelRecord || event.getAction() == MotionEvent.ACTION_CANCEL);
                        EmotionInputDetector.this.voiceText.setText("按住 说话");
                        return true;
                }
                return false;
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        // The keyboard starts hidden, and the window resizes so the input bar stays above it when
        // it opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (voiceText != null) {
            voiceText.setVisibility(View.GONE);
        }
        // This sets the starting choice between the send and add buttons for any text already in
        // the field.
        showSendButton(editText != null && editText.getText().toString().trim().length() > 0);
        return this;
    }

    public void setOnTextMessageSendListener(OnTextMessageSendListener listener) {
        this.textListener = listener;
    }

    public void setOnAudioFinishListener(OnAudioFinishListener listener) {
        this.audioListener = listener;
    }

    /**
     * Closes an open panel and reports true; false when there was none (the screen may close).
     */
    public boolean interceptBackPress() {
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    /**
     * Closes the panel; with showSoftInput the keyboard comes up in its place.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        // Hiding only changes the panel; the voice bar and the text field keep their state.
        if (emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    public void hideSoftInput() {
        if (editText != null) {
            // This does nothing until an EditText is bound.
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        if (editText != null) {
            // Focus comes first because the input method shows only for a focused view.
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    private boolean isEmotionShown() {
        return emotionLayout != null && emotionLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the panel on the page given, or closes it when it already shows that page.
     */
    private void togglePanel(int page) {
        // A second tap on the same page's button closes the panel and raises the keyboard. A tap
        // for the other page only changes pages.
        if (isEmotionShown() && viewPager != null && viewPager.getCurrentItem() == page) {
            hideEmotionLayout(true);
            return;
        }
        // The panel is for text input, so voice mode goes back to the text field.
        if (voiceText != null && voiceText.getVisibility() == View.VISIBLE) {
            voiceText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        }
        // The keyboard is hidden before the panel shows, so the two never appear together.
        hideSoftInput();
        if (viewPager != null) {
            viewPager.setCurrentItem(page);
        }
        emotionLayout.setVisibility(View.VISIBLE);
        if (contentView != null) {
            // This asks the content above to lay out again for the space the panel now takes.
            contentView.requestLayout();
        }
    }

    private void showSendButton(boolean show) {
        if (sendButton != null) {
            sendButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (addButton != null) {
            addButton.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void startRecord() {
        try {
            // This is the app's own external folder. getExternalFilesDir returns null when
            // external storage is unavailable, so the cache folder is used instead.
            File dir = activity.getExternalFilesDir("audio");
            if (dir == null) {
                dir = new File(activity.getCacheDir(), "audio");
            }
            dir.mkdirs();
            // A timestamp in the name gives each recording its own file.
            audioFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            // MediaRecorder needs this exact order: source, format, encoder, output file, prepare,
            // start. Any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Timing begins only once recording has started, so the setup time is not counted.
            recordStart = SystemClock.elapsedRealtime();
            voiceText.setText("松开 结束");
        } catch (Exception e) {
            // Releasing sets recorder to null, so the coming release of the bar returns early from
            // stopRecord.
            releaseRecorder();
            if (audioListener != null) {
                audioListener.onFaild();
            }
        }
    }

    private void stopRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            // stop throws a RuntimeException when no valid audio was captured, such as when it is
            // called right after start.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // The microphone is released before any branch below, whatever the outcome.
        releaseRecorder();
        // For example, 800 ms is under MIN_RECORD_MS, so the file is deleted and the too-short
        // toast shows.
        long length = SystemClock.elapsedRealtime() - recordStart;
        if (cancel) {
            audioFile.delete();
        } else if (!ok) {
            audioFile.delete();
            if (audioListener != null) {
                audioListener.onFaild();
            }
        } else if (length < MIN_RECORD_MS) {
            audioFile.delete();
            Toast.makeText(activity, "说话时间太短", Toast.LENGTH_SHORT).show();
        } else if (audioListener != null) {
            // The file is uploaded only when a listener is set.
            uploadAudio(audioFile, audioListener);
        }
    }

    /**
     * Uploads the recording to the chat upload (Constants.Chat_UpImgOrAudio_Url, as Base64 like the
     * chat's pictures) and hands its URL to onAudioFinsh (onFaild when it does not go up); the chat
     * screen shows its sending state meanwhile.
     */
    private void uploadAudio(File file, final OnAudioFinishListener listener) {
        if (activity instanceof MyChat_Activity) {
            ((MyChat_Activity) activity).startUploadAudio();
        }
        try {
            // The whole file is read into memory on the calling thread, which is the main thread
            // for a touch.
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            // The file goes as Base64 text; NO_WRAP keeps line breaks out of the field. The token
            // is sent as cid.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("cid", MainApplication.getToken_2(activity))
                    .addFormDataPart("from", "app")
                    .addFormDataPart("data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .addFormDataPart("ext", "m4a")
                    .build();
            // enqueue returns at once, and the callbacks run on OkHttp's worker thread.
            new OkHttpClient().newCall(new Request.Builder().url(Constants.Chat_UpImgOrAudio_Url).post(body).build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The failure arrives off the main thread, so it is posted back before
                            // the listener runs.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFaild();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the worker thread. It reads the value under
                            // "data", then "url" within it, as GsonUtil extracts them.
                            final String url = GsonUtil.getJsonFromKey(GsonUtil.getJsonFromKey(response.body().string(), "data"), "url");
                            // The listener is called on the main thread, as in its other calls.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty URL counts as a failed upload.
                                    if (StringUtil.isEmpty(url)) {
                                        listener.onFaild();
                                    } else {
                                        listener.onAudioFinsh(url);
                                    }
                                }
                            });
                        }
                    });
        } catch (IOException e) {
            // A read failure reports straight away on the calling thread, and no request is sent.
            listener.onFaild();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // Release frees the microphone, and null marks that no recording is in progress.
            recorder.release();
            recorder = null;
        }
    }
}
