/*
 * Shows a fixed list of prebuilt ImageViews as ViewPager pages. instantiateItem attaches the view
 * for a position and returns that same view as the page key, which is why isViewFromObject
 * compares by identity. destroyItem detaches the view so it can be added again later.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class WelcomImageAdapter extends PagerAdapter {
    private ArrayList<ImageView> viewlist;

    public WelcomImageAdapter(ArrayList<ImageView> viewlist) {
        this.viewlist = viewlist;
    }

    @Override
    public int getCount() {
        return viewlist.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewlist.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView=viewlist.get(position);
        container.addView(imageView);
        return imageView;
    }

}
