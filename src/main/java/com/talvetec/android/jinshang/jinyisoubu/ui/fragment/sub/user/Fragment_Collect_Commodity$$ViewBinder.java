/*
 * Connects the fragment's placeholder layout and refresh layout to views found by resource id in
 * the inflated view, and sets both fields back to null when unbinding.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.fragment.sub.user;

import android.view.View;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class Fragment_Collect_Commodity$$ViewBinder<T extends Fragment_Collect_Commodity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id rather than returning null, so both fields are
        // non-null once bind returns.
        view = finder.findRequiredView(source, R.id.ar_mycollect_hideorshow_commodity, "field 'arMycollectHideorshowCommodity'");
        target.arMycollectHideorshowCommodity = finder.castView(view, R.id.ar_mycollect_hideorshow_commodity, "field 'arMycollectHideorshowCommodity'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.arMycollectHideorshowCommodity = null;
        target.refresh = null;
    }
}
