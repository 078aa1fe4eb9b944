/*
 * Draws a one-shot ripple. start() runs a ValueAnimator from 0 to 1 over DURATION milliseconds,
 * and each update stores the fraction in progress and invalidates the view. onDraw turns progress
 * into a filled circle, centred in the view, whose radius grows to the half-diagonal while its
 * alpha falls to zero. A progress of -1 means idle, so nothing is drawn before the first start or
 * after the animation reaches 1. Calling start again, or detaching the view, cancels the running
 * animator.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A touch ripple: start() draws a circle in the colour given by setColor that grows from the
 * centre to the view's edge while it fades out (about 350 ms).
 */
public class WaveView extends View {

    private static final long DURATION = 350;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    /**
     * Negative means no ripple. onDraw returns early for any value below 0.
     */
    private float progress = -1;
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The ripple colour, e.g. "#a4a4a4".
     */
    public void setColor(String color) {
        // The alpha of the parsed colour is kept, and onDraw scales it down as the ripple grows.
        this.color = Color.parseColor(color);
    }

    public void start() {
        if (animator != null) {
            // Cancelling the old animator first stops two update listeners from writing progress
            // at once, so a new tap restarts the ripple from 0.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                // The final frame delivers 1, which would draw a full-size circle that is fully
                // transparent. Resetting to -1 clears the view instead.
                if (progress >= 1f) {
                    progress = -1;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // This is the distance from the centre to a corner. For a 200x100 view, cx is 100 and cy
        // is 50, so the radius is about 111.8, and the circle covers the corners at progress 1.
        float maxRadius = (float) Math.hypot(cx, cy);
        paint.setColor(color);
        // For example, an opaque colour (alpha 255) at progress 0.4 is drawn with alpha 153.
        paint.setAlpha((int) (Color.alpha(color) * (1f - progress)));
        canvas.drawCircle(cx, cy, maxRadius * progress, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
