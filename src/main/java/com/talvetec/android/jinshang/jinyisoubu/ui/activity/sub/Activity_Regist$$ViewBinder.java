/*
 * Binds the registration screen's thirteen views to an Activity_Regist and routes taps on six of
 * them to its single onViewClicked. bind finds each view by id in the source, fails with the
 * quoted description if it is missing, casts it to the field's type and stores it. The clickable
 * ones also get a debouncing listener that forwards the tapped view. unbind nulls all thirteen
 * fields, so the activity must not use them afterwards.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;

public class Activity_Regist$$ViewBinder<T extends Activity_Regist> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Register button: its tap reaches onViewClicked, which runs the form checks before any
    // request is sent.
    view = finder.findRequiredView(source, R.id.click_btn_regist_next, "field 'clickBtnRegistNext' and method 'onViewClicked'");
    target.clickBtnRegistNext = finder.castView(view, R.id.click_btn_regist_next, "field 'clickBtnRegistNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Go-to-login link; onViewClicked treats it the same as the back icon.
    view = finder.findRequiredView(source, R.id.click_btn_gologin, "field 'clickBtnGologin' and method 'onViewClicked'");
    target.clickBtnGologin = finder.castView(view, R.id.click_btn_gologin, "field 'clickBtnGologin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views, and the checkbox below, are bound as fields only, with no click listener.
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvPass = finder.castView((View) finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'"), R.id.tv_pass, "field 'tvPass'");
    target.registInputphone = finder.castView((View) finder.findRequiredView(source, R.id.regist_inputphone, "field 'registInputphone'"), R.id.regist_inputphone, "field 'registInputphone'");
    target.registInputyanzheng = finder.castView((View) finder.findRequiredView(source, R.id.regist_inputyanzheng, "field 'registInputyanzheng'"), R.id.regist_inputyanzheng, "field 'registInputyanzheng'");
    target.registInputpass = finder.castView((View) finder.findRequiredView(source, R.id.regist_inputpass, "field 'registInputpass'"), R.id.regist_inputpass, "field 'registInputpass'");
    // Agreement link, which onViewClicked opens in a web view screen.
    view = finder.findRequiredView(source, R.id.registration_protocol, "field 'registrationProtocol' and method 'onViewClicked'");
    target.registrationProtocol = finder.castView(view, R.id.registration_protocol, "field 'registrationProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registCb = finder.castView((View) finder.findRequiredView(source, R.id.regist_cb, "field 'registCb'"), R.id.regist_cb, "field 'registCb'");
    // Verification-code button; on a tap the activity validates the phone number before asking the
    // server to send a code.
    view = finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onViewClicked'");
    target.btnGetVerificationCode = finder.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back icon; like the login link, it ends up in onBackPressed.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clickEye = finder.castView((View) finder.findRequiredView(source, R.id.click_eye, "field 'clickEye'"), R.id.click_eye, "field 'clickEye'");
    // The id al_check_logineye is stored in the field eye_ll. This container, not the clickEye
    // image bound just above, receives the tap that toggles password visibility.
    view = finder.findRequiredView(source, R.id.al_check_logineye, "field 'eye_ll' and method 'onViewClicked'");
    target.eye_ll = finder.castView(view, R.id.al_check_logineye, "field 'eye_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same thirteen fields that bind assigned; the click listeners set on the views are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.clickBtnRegistNext = null;
    target.clickBtnGologin = null;
    target.tvPhone = null;
    target.tvPass = null;
    target.registInputphone = null;
    target.registInputyanzheng = null;
    target.registInputpass = null;
    target.registrationProtocol = null;
    target.registCb = null;
    target.btnGetVerificationCode = null;
    target.back = null;
    target.clickEye = null;
    target.eye_ll = null;
  }
}
