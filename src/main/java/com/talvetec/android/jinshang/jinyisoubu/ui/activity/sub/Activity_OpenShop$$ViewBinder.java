/*
 * Attaches the open-shop screen's views to an Activity_OpenShop and sends taps on three of them to
 * its onViewClicked. bind looks each view up by id in the source, casts it and stores it on the
 * target field. The back row, the personal-open row and the enterprise-open row also get a
 * debouncing listener that passes the clicked view on. unbind clears every field that bind set, so
 * bind must run before those fields are read.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_OpenShop$$ViewBinder<T extends Activity_OpenShop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_openshop_back, "field 'llOpenshopBack' and method 'onViewClicked'");
    target.llOpenshopBack = finder.castView(view, R.id.ll_openshop_back, "field 'llOpenshopBack'");
    // All three listeners forward to the same onViewClicked, which tells the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuahaoSend = finder.castView((View) finder.findRequiredView(source, R.id.tv_guahao_send, "field 'tvGuahaoSend'"), R.id.tv_guahao_send, "field 'tvGuahaoSend'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.clickBtnTiaoguo = finder.castView((View) finder.findRequiredView(source, R.id.click_btn_tiaoguo, "field 'clickBtnTiaoguo'"), R.id.click_btn_tiaoguo, "field 'clickBtnTiaoguo'");
    view = finder.findRequiredView(source, R.id.click_ll_geren_open, "field 'clickLlGerenOpen' and method 'onViewClicked'");
    target.clickLlGerenOpen = finder.castView(view, R.id.click_ll_geren_open, "field 'clickLlGerenOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.click_qiyeopen_click, "field 'clickQiyeopenClick' and method 'onViewClicked'");
    target.clickQiyeopenClick = finder.castView(view, R.id.click_qiyeopen_click, "field 'clickQiyeopenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same six fields that bind assigned; the click listeners already set on the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.llOpenshopBack = null;
    target.tvGuahaoSend = null;
    target.toolbar = null;
    target.clickBtnTiaoguo = null;
    target.clickLlGerenOpen = null;
    target.clickQiyeopenClick = null;
  }
}
