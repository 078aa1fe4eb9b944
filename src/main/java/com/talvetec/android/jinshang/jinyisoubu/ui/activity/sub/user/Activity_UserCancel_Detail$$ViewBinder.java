/*
 * Binds the seven views of Activity_UserCancel_Detail with ButterKnife. bind finds each required
 * id in source, casts the view to its field's type and assigns it on target. Only the back image
 * also gets a debounced click listener that forwards to target.onViewClicked. The six text views
 * are display-only. unbind nulls all seven fields, so the activity must not touch them until bind
 * runs again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_UserCancel_Detail$$ViewBinder<T extends Activity_UserCancel_Detail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view's class
    // does not match the field, so layout ids and field types must stay in step.
    view = finder.findRequiredView(source, R.id.canceldetail_back, "field 'canceldetailBack' and method 'onViewClicked'");
    target.canceldetailBack = finder.castView(view, R.id.canceldetail_back, "field 'canceldetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six lookups only assign fields and install no listeners.
    view = finder.findRequiredView(source, R.id.tv_shenqing_time, "field 'tvShenqingTime'");
    target.tvShenqingTime = finder.castView(view, R.id.tv_shenqing_time, "field 'tvShenqingTime'");
    view = finder.findRequiredView(source, R.id.wancheng_time, "field 'wanchengTime'");
    target.wanchengTime = finder.castView(view, R.id.wancheng_time, "field 'wanchengTime'");
    view = finder.findRequiredView(source, R.id.dingdan_num, "field 'dingdanNum'");
    target.dingdanNum = finder.castView(view, R.id.dingdan_num, "field 'dingdanNum'");
    view = finder.findRequiredView(source, R.id.cancel_paynum, "field 'cancelPaynum'");
    target.cancelPaynum = finder.castView(view, R.id.cancel_paynum, "field 'cancelPaynum'");
    view = finder.findRequiredView(source, R.id.cancel_cause, "field 'cancelCause'");
    target.cancelCause = finder.castView(view, R.id.cancel_cause, "field 'cancelCause'");
    view = finder.findRequiredView(source, R.id.shenqing_statu, "field 'shenqingStatu'");
    target.shenqingStatu = finder.castView(view, R.id.shenqing_statu, "field 'shenqingStatu'");
  }

  /**
   * Only references are cleared; the click listener stays on the back image view.
   */
  @Override public void unbind(T target) {
    target.canceldetailBack = null;
    target.tvShenqingTime = null;
    target.wanchengTime = null;
    target.dingdanNum = null;
    target.cancelPaynum = null;
    target.cancelCause = null;
    target.shenqingStatu = null;
  }
}
