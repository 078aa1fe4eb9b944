package com.talvetec.android.jinshang.jinyisoubu.weight;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars showing a score (e.g. a shop's rating): setStar(4.5f) lights four stars and a half.
 * For display only.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private final ImageView[] stars = new ImageView[STAR_COUNT];

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setAdjustViewBounds(true);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            stars[i] = star;
        }
        setStar(0);
    }

    /**
     * Lights the stars up to the score (0 to 5); a fraction of .5 or more shows a half star.
     */
    public void setStar(float star) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float rest = star - i;
            if (rest >= 1) {
                stars[i].setImageResource(android.R.drawable.star_on);
            } else if (rest >= 0.5f) {
                stars[i].setImageDrawable(halfStar());
            } else {
                stars[i].setImageResource(android.R.drawable.star_off);
            }
        }
    }

    /**
     * The left half of a lit star over an unlit one.
     */
    private Drawable halfStar() {
        ClipDrawable half = new ClipDrawable(getResources().getDrawable(android.R.drawable.star_on),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        half.setLevel(5000);
        return new LayerDrawable(new Drawable[]{getResources().getDrawable(android.R.drawable.star_off), half});
    }
}
