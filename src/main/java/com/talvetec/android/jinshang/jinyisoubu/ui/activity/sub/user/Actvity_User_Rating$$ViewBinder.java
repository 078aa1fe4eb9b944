/*
 * Binds the rating screen's views to the fields of Actvity_User_Rating and sends clicks on the
 * back button to onViewClicked. bind fills every field from the given source, and unbind nulls
 * them again, so the fields can only be used between the two calls.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Actvity_User_Rating$$ViewBinder<T extends Actvity_User_Rating> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout.
        // The same view object is stored in the field and also gets the click listener.
        view = finder.findRequiredView(source, R.id.rating_back, "field 'ratingBack' and method 'onViewClicked'");
        target.ratingBack = finder.castView(view, R.id.rating_back, "field 'ratingBack'");
        // The debouncing listener filters out rapid repeat clicks before passing one on to the
        // target's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.userPingjiaNull = finder.castView(finder.findRequiredView(source, R.id.user_pingjia_null, "field 'userPingjiaNull'"), R.id.user_pingjia_null, "field 'userPingjiaNull'");
        target.userPingjiaList = finder.castView(finder.findRequiredView(source, R.id.user_pingjia_list, "field 'userPingjiaList'"), R.id.user_pingjia_list, "field 'userPingjiaList'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.user_pingjialist_refresh, "field 'refresh'"), R.id.user_pingjialist_refresh, "field 'refresh'");
    }

    /**
     * Drops each view reference that bind assigned.
     */
    @Override
    public void unbind( T target){
        target.ratingBack = null;
        target.toolbar = null;
        target.userPingjiaNull = null;
        target.userPingjiaList = null;
        target.refresh = null;
    }
}
