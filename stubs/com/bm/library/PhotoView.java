// Stand-in for the com.bm photoview library's PhotoView: an ImageView that, once enable() is
// called, zooms with a pinch (1x to 4x around the fingers) and a double tap (1x <-> 2x), and pans
// the zoomed image with a drag.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private boolean enabled;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the zoom gestures on. */
    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panBy(dx, dy);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        if (!useMatrix()) {
            return;
        }
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = next / scale;
        scale = next;
        if (scale == 1f) {
            zoom.set(base);
        } else {
            zoom.postScale(factor, factor, x, y);
        }
        setImageMatrix(zoom);
    }

    private void panBy(float dx, float dy) {
        if (scale > 1f && useMatrix()) {
            zoom.postTranslate(-dx, -dy);
            setImageMatrix(zoom);
        }
    }

    /** Switches to matrix drawing, starting from the image fitted into the view. */
    private boolean useMatrix() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            RectF view = new RectF(0, 0, getWidth(), getHeight());
            base.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
            zoom.set(base);
            scale = 1f;
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoom);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
