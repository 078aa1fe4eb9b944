/*
 * Binds six views from Activity_CancelList's layout into its fields. Only address_back gets a
 * click listener, a debouncing one that passes the view to onViewClicked. unbind clears the same
 * six fields.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_CancelList$$ViewBinder<T extends Activity_CancelList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all six ids or binding fails.
    view = finder.findRequiredView(source, R.id.address_back, "field 'addressBack' and method 'onViewClicked'");
    target.addressBack = finder.castView(view, R.id.address_back, "field 'addressBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listUserCancel = finder.castView(finder.findRequiredView(source, R.id.list_user_cancel, "field 'listUserCancel'"), R.id.list_user_cancel, "field 'listUserCancel'");
    target.cancelorderRefresh = finder.castView(finder.findRequiredView(source, R.id.cancelorder_refresh, "field 'cancelorderRefresh'"), R.id.cancelorder_refresh, "field 'cancelorderRefresh'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.cancelListContent = finder.castView(finder.findRequiredView(source, R.id.cancel_list_content, "field 'cancelListContent'"), R.id.cancel_list_content, "field 'cancelListContent'");
    target.arCancellistNull = finder.castView(finder.findRequiredView(source, R.id.ar_cancellist_null, "field 'arCancellistNull'"), R.id.ar_cancellist_null, "field 'arCancellistNull'");
  }

  /**
   * Nulls each of the six fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.addressBack = null;
    target.listUserCancel = null;
    target.cancelorderRefresh = null;
    target.toolbar = null;
    target.cancelListContent = null;
    target.arCancellistNull = null;
  }
}
