package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A search box whose left icon and hint sit together in the middle while it is empty and not
 * focused; once it is focused or holds text they move to the left as in a plain EditText.
 */
public class IconCenterEditText extends AppCompatEditText {

    public IconCenterEditText(Context context) {
        super(context);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isFocused() && TextUtils.isEmpty(getText())) {
            // shift the content so that icon + hint are centred
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            Drawable left = getCompoundDrawables()[0];
            int iconWidth = left == null ? 0 : left.getBounds().width() + getCompoundDrawablePadding();
            float contentWidth = textWidth + iconWidth;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            float dx = (available - contentWidth) / 2;
            if (dx > 0) {
                canvas.save();
                canvas.translate(dx, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
