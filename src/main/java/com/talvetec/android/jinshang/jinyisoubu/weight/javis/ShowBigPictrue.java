/*
 * Shows a full-screen picture viewer. onCreate gets the URL list from pictures() and hands it to a
 * PagerAdapter that builds one ImageView per page, loaded with Glide. It then jumps to the
 * requested start page without animation. urls is shared by the adapter and the counter. A null
 * list counts as empty, so the pager has no pages and the counter stays blank. The page listener
 * and the call at the end of onCreate both keep the counter in one-based "current/total" form. A
 * tap on any picture finishes the activity.
 */
package com.talvetec.android.jinshang.jinyisoubu.weight.javis;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;

import java.util.List;

/**
 * 大图浏览: the pictures of the String list extra "resid" (URLs), full screen, one per page,
 * starting at the int extra "position", with "3/5" below; a tap on a picture closes it.
 */
public class ShowBigPictrue extends Activity {

    protected ViewPager pager;
    private TextView index;
    /**
     * Set once in onCreate, before the adapter is attached, and read by both the adapter and
     * showIndex.
     */
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_picture);
        pager = (ViewPager) findViewById(R.id.big_pager);
        index = (TextView) findViewById(R.id.big_index);
        urls = pictures();
        pager.setAdapter(new PicturesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Passing false skips the scroll animation. ViewPager clamps a position outside the page
        // range to the first or last page.
        pager.setCurrentItem(position, false);
        // Reads the pager's current item rather than the extra, so a clamped position is shown as
        // the pager holds it. This call also covers the first page, for which no selection
        // callback is relied on.
        showIndex(pager.getCurrentItem());
    }

    /**
     * The picture URLs this viewer shows.
     */
    protected List<String> pictures() {
        // Protected so a subclass can supply the list another way. getStringArrayListExtra returns
        // null when the extra is absent, which the null checks below allow for.
        return getIntent().getStringArrayListExtra("resid");
    }

    private void showIndex(int position) {
        int count = urls == null ? 0 : urls.size();
        // For example, position 2 of a five-item list shows 3/5.
        index.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    private class PicturesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(ShowBigPictrue.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide ties the load to this activity's lifecycle and fits the result with
            // FIT_CENTER.
            Glide.with(ShowBigPictrue.this).load(urls.get(position)).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager passes back the same ImageView that instantiateItem added, so removing it
            // frees that page.
            container.removeView((View) object);
        }
    }
}
