package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

/**
 * 获取验证码按钮: a tap goes to the screen's own click listener (which asks for the SMS code) and,
 * when the number given by setNumber is a mobile number, starts a countdown: the button is
 * disabled and reads "59秒后获取", "58秒后获取", ... (setTextAfter) until the time set by
 * setLenght is over; then it reads setTextBefore's text and can be tapped again. stop() ends the
 * countdown at once (e.g. the code could not be sent). A countdown still running when the screen
 * is recreated goes on in the new button (onCreate).
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener {

    /**
     * End times of running countdowns, by button id, so a recreated screen can continue them.
     */
    private static final SparseArray<Long> END_TIMES = new SparseArray<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long length = 60 * 1000;
    private String textAfter = "秒后重新获取";
    private String textBefore = "获取验证码";
    private String number;
    private long endTime;
    private OnClickListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                stop();
                return;
            }
            setText((left + 999) / 1000 + textAfter);
            handler.postDelayed(this, Math.min(1000, left));
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    /**
     * Continues a countdown that was running when this screen was last destroyed.
     */
    public void onCreate(Bundle savedInstanceState) {
        Long end = END_TIMES.get(getId());
        if (end != null && end > SystemClock.elapsedRealtime()) {
            start(end);
        }
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (endTime == 0) {
            setText(textBefore);
        }
        return this;
    }

    /**
     * Length of the countdown in milliseconds.
     */
    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    /**
     * The phone number the code goes to; the countdown starts only for a mobile number.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // the screen's listener runs first on a tap; the countdown is this button's own
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        if (endTime == 0 && StringUtil.isMobileNO(number)) {
            start(SystemClock.elapsedRealtime() + length);
        }
    }

    private void start(long end) {
        endTime = end;
        END_TIMES.put(getId(), end);
        setEnabled(false);
        handler.removeCallbacks(tick);
        tick.run();
    }

    /**
     * Ends the countdown: the button reads the "before" text and can be tapped again.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        endTime = 0;
        END_TIMES.remove(getId());
        setText(textBefore);
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
