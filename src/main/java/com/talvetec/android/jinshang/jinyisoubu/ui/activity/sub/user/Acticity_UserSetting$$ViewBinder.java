/*
 * Binds views in an Acticity_UserSetting layout to the activity's package-private fields and sends
 * their clicks to onViewClicked. bind finds each id through the Finder and casts the result into
 * the target field. For back, toolbar, userXieyi, btnExitapp, sellerAddCommodity and changePass it
 * also installs a listener that passes the clicked view on, so onViewClicked can switch on its id.
 * title, topBar and versionName are bound without listeners. unbind nulls all nine fields that
 * bind set, so the activity must not use them after unbinding.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

/**
 * The generic bound T lets the binder write fields of the activity or of a subclass through
 * target.
 */
public class Acticity_UserSetting$$ViewBinder<T extends Acticity_UserSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every id here must exist.
    // The description string only serves the error message for a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that follows another one too closely, so a fast
    // double tap cannot run onViewClicked twice, for example opening two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_xieyi, "field 'userXieyi' and method 'onViewClicked'");
    target.userXieyi = finder.castView(view, R.id.user_xieyi, "field 'userXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionName = finder.castView(finder.findRequiredView(source, R.id.version_name, "field 'versionName'"), R.id.version_name, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.btn_exitapp, "field 'btnExitapp' and method 'onViewClicked'");
    target.btnExitapp = finder.castView(view, R.id.btn_exitapp, "field 'btnExitapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_add_commodity, "field 'sellerAddCommodity' and method 'onViewClicked'");
    target.sellerAddCommodity = finder.castView(view, R.id.seller_add_commodity, "field 'sellerAddCommodity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_pass, "field 'changePass' and method 'onViewClicked'");
    target.changePass = finder.castView(view, R.id.change_pass, "field 'changePass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same nine references that bind assigned, so the views are no longer held through
   * these fields.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.topBar = null;
    target.toolbar = null;
    target.userXieyi = null;
    target.versionName = null;
    target.btnExitapp = null;
    target.sellerAddCommodity = null;
    target.changePass = null;
  }

}
