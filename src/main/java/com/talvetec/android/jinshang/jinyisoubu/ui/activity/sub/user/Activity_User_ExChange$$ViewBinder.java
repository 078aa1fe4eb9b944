/*
 * Binds four views of Activity_User_ExChange with ButterKnife. bind fetches each required id from
 * source, casts it to the matching field and stores it on target. Only the back image gets a click
 * listener, which debounces taps and forwards them to target.onViewClicked. The list and its
 * empty-state layout are left for the activity to fill. unbind nulls all four fields.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_User_ExChange$$ViewBinder<T extends Activity_User_ExChange> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exchange_back, "field 'exchangeBack' and method 'onViewClicked'");
    target.exchangeBack = finder.castView(view, R.id.exchange_back, "field 'exchangeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView must succeed with the field's AutoLinearLayout type, or binding throws.
    view = finder.findRequiredView(source, R.id.al_tuihuan_null, "field 'alTuihuanNull'");
    target.alTuihuanNull = finder.castView(view, R.id.al_tuihuan_null, "field 'alTuihuanNull'");
    view = finder.findRequiredView(source, R.id.user_tuihuan_list, "field 'userTuihuanList'");
    target.userTuihuanList = finder.castView(view, R.id.user_tuihuan_list, "field 'userTuihuanList'");
  }

  /**
   * Only the activity's references are dropped; the listener stays on the back image.
   */
  @Override public void unbind(T target) {
    target.exchangeBack = null;
    target.toolbar = null;
    target.alTuihuanNull = null;
    target.userTuihuanList = null;
  }
}
