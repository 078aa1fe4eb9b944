/*
 * Wires the my-collect screen's views to Activity_MyCollect through ButterKnife. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target. The two tab
 * labels and the back image also get a click listener, and each forwards to the target's single
 * onViewClicked handler. unbind clears those seven fields again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The binder writes the target's fields directly, so those fields must stay non-private and the
 * activity must remain in this package.
 */
public class Activity_MyCollect$$ViewBinder<T extends Activity_MyCollect> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an id that is absent from the layout as an error, and the quoted
    // text names the field in that error, so every id bound here must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_shangpin, "field 'rbShangpin' and method 'onViewClicked'");
    target.rbShangpin = finder.<TextView>castView(view, R.id.rb_shangpin, "field 'rbShangpin'");
    // The debouncing listener lets one click through and drops repeats that follow right after it.
    // All three listeners pass the clicked view on, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_dianpu, "field 'rbDianpu' and method 'onViewClicked'");
    target.rbDianpu = finder.<TextView>castView(view, R.id.rb_dianpu, "field 'rbDianpu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Stored without a cast because the target field is a plain View.
    view = finder.findRequiredView(source, R.id.view_collect, "field 'viewCollect'");
    target.viewCollect = view;
    view = finder.findRequiredView(source, R.id.view_shop, "field 'viewShop'");
    target.viewShop = view;
    view = finder.findRequiredView(source, R.id.fl_mycollect, "field 'flMycollect'");
    target.flMycollect = finder.<AutoRelativeLayout>castView(view, R.id.fl_mycollect, "field 'flMycollect'");
    view = finder.findRequiredView(source, R.id.shoucang_back, "field 'shoucangBack' and method 'onViewClicked'");
    target.shoucangBack = finder.<ImageView>castView(view, R.id.shoucang_back, "field 'shoucangBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // Only the target's references are cleared; the click listeners set in bind stay on the views.
    target.toolbar = null;
    target.rbShangpin = null;
    target.rbDianpu = null;
    target.viewCollect = null;
    target.viewShop = null;
    target.flMycollect = null;
    target.shoucangBack = null;
  }
}
