/*
 * Binds the views of an Activity_ForgetPass layout to its fields. bind looks up each required view
 * by id through the finder, casts it to the field's declared type and stores it on target. For the
 * five clickable views it also attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind later sets the same nineteen fields back to null. bind has to run
 * after the layout exists and before any field is read, since every field stays null until then.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.TimeButton;
import com.zhy.autolayout.AutoLinearLayout;

public class Activity_ForgetPass$$ViewBinder<T extends com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_ForgetPass> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts in the exception it throws when
   * a required view is missing or has the wrong type, so a layout change that drops or retypes one
   * of these ids fails here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared local reused for every view that needs both a field and a click listener, so the
    // listener is set on the same instance that was stored.
    View view;
    view = finder.findRequiredView(source, R.id.ll_forgetpass_back, "field 'llForgetpassBack' and method 'onViewClicked'");
    target.llForgetpassBack = finder.castView(view, R.id.ll_forgetpass_back, "field 'llForgetpassBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, which tells the sources apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are looked up and cast in one expression; castView's result type is
    // inferred from the target field.
    target.tvGuahaoSend = finder.castView(finder.findRequiredView(source, R.id.tv_guahao_send, "field 'tvGuahaoSend'"), R.id.tv_guahao_send, "field 'tvGuahaoSend'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etForgetpassInputphone = finder.castView(finder.findRequiredView(source, R.id.et_forgetpass_inputphone, "field 'etForgetpassInputphone'"), R.id.et_forgetpass_inputphone, "field 'etForgetpassInputphone'");
    view = finder.findRequiredView(source, R.id.btn_get_forgetpass_verification_code, "field 'btnGetForgetpassVerificationCode' and method 'onViewClicked'");
    target.btnGetForgetpassVerificationCode = finder.castView(view, R.id.btn_get_forgetpass_verification_code, "field 'btnGetForgetpassVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInputphone = finder.castView(finder.findRequiredView(source, R.id.ll_inputphone, "field 'llInputphone'"), R.id.ll_inputphone, "field 'llInputphone'");
    target.etForgetpassInputyanzheng = finder.castView(finder.findRequiredView(source, R.id.et_forgetpass_inputyanzheng, "field 'etForgetpassInputyanzheng'"), R.id.et_forgetpass_inputyanzheng, "field 'etForgetpassInputyanzheng'");
    target.ll2 = finder.castView(finder.findRequiredView(source, R.id.ll2, "field 'll2'"), R.id.ll2, "field 'll2'");
    target.etForgetpassInputnewpass = finder.castView(finder.findRequiredView(source, R.id.et_forgetpass_inputnewpass, "field 'etForgetpassInputnewpass'"), R.id.et_forgetpass_inputnewpass, "field 'etForgetpassInputnewpass'");
    view = finder.findRequiredView(source, R.id.btn_forgetpass_next, "field 'btnForgetpassNext' and method 'onViewClicked'");
    target.btnForgetpassNext = finder.castView(view, R.id.btn_forgetpass_next, "field 'btnForgetpassNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetpassTitle = finder.castView(finder.findRequiredView(source, R.id.forgetpass_title, "field 'forgetpassTitle'"), R.id.forgetpass_title, "field 'forgetpassTitle'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    // viewLine and ll3 are declared as plain View, so the found view is stored without a cast.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ll3 = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.alSetNewpass = finder.castView(finder.findRequiredView(source, R.id.al_set_newpass, "field 'alSetNewpass'"), R.id.al_set_newpass, "field 'alSetNewpass'");
    view = finder.findRequiredView(source, R.id.tv_mima_login, "field 'tvMimaLogin' and method 'onViewClicked'");
    target.tvMimaLogin = finder.castView(view, R.id.tv_mima_login, "field 'tvMimaLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container toggles password visibility in onViewClicked; its icon, clickEye, is bound
    // below without a listener.
    view = finder.findRequiredView(source, R.id.al_check_logineye, "field 'eyss_ll' and method 'onViewClicked'");
    target.eyss_ll = finder.castView(view, R.id.al_check_logineye, "field 'eyss_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.welcome_tv = finder.castView(finder.findRequiredView(source, R.id.welcome_tv, "field 'welcome_tv'"), R.id.welcome_tv, "field 'welcome_tv'");
    target.clickEye = finder.castView(finder.findRequiredView(source, R.id.click_eye, "field 'clickEye'"), R.id.click_eye, "field 'clickEye'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity stops holding the views; the click listeners
    // stay attached to the views themselves.
    target.llForgetpassBack = null;
    target.tvGuahaoSend = null;
    target.toolbar = null;
    target.etForgetpassInputphone = null;
    target.btnGetForgetpassVerificationCode = null;
    target.llInputphone = null;
    target.etForgetpassInputyanzheng = null;
    target.ll2 = null;
    target.etForgetpassInputnewpass = null;
    target.btnForgetpassNext = null;
    target.forgetpassTitle = null;
    target.tvPhone = null;
    target.viewLine = null;
    target.ll3 = null;
    target.alSetNewpass = null;
    target.tvMimaLogin = null;
    target.eyss_ll = null;
    target.welcome_tv = null;
    target.clickEye = null;
  }
}
