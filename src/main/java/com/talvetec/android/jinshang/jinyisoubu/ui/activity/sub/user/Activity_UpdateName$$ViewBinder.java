/*
 * Connects Activity_UpdateName to its layout through ButterKnife. bind looks up four required
 * views in source, casts each one to its field's type and stores it on target. The back image and
 * the save button also get click listeners that forward to target.onViewClicked. unbind clears the
 * same four fields, so they stay null until bind runs again.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_UpdateName$$ViewBinder<T extends Activity_UpdateName> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the description string becomes
    // part of that error message.
    view = finder.findRequiredView(source, R.id.al_update_name, "field 'alUpdateName' and method 'onViewClicked'");
    target.alUpdateName = finder.castView(view, R.id.al_update_name, "field 'alUpdateName'");
    // DebouncingOnClickListener drops further clicks until the main looper enables them again, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ed_xingming, "field 'edXingming'");
    target.edXingming = finder.castView(view, R.id.ed_xingming, "field 'edXingming'");
    view = finder.findRequiredView(source, R.id.update_name_save, "field 'updateNameSave' and method 'onViewClicked'");
    target.updateNameSave = finder.castView(view, R.id.update_name_save, "field 'updateNameSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.alUpdateName = null;
    target.toolbar = null;
    target.edXingming = null;
    target.updateNameSave = null;
  }
}
