/*
 * Connects Activity_Login's view fields and clicks to its layout. bind finds each view by resource
 * ID in the source, casts it to the field's type and stores it on the target. Eight of the fifteen
 * views also get a debounced listener that forwards the tap to the activity's single onViewClicked
 * method, which tells them apart by view ID. unbind clears the same fifteen fields, so bind must
 * run before the target uses any of them.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The bound type may be any subclass of Activity_Login, because every field is written through
 * target and so must be visible from this package.
 */
public class Activity_Login$$ViewBinder<T extends Activity_Login> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws, with the quoted field text in its message, if the source
     * has no view with that ID, and castView throws if the view is not of the field's type. A
     * layout that drops or changes any of these views therefore fails here instead of leaving a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The local view is reused for each clickable view, so the same found instance is both
        // stored in the field and given the listener.
        View view = (View) finder.findRequiredView(source, R.id.back, "field 'loginBack' and method 'onViewClicked'");
        target.loginBack = (ImageView) finder.castView(view, R.id.back, "field 'loginBack'");
        // The listener captures the final target, so taps on this view reach onViewClicked of the
        // activity that was bound. The debouncing base drops repeat taps that arrive before it
        // re-arms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one expression and leave the local
        // view untouched.
        target.edInputphone = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_inputphone, "field 'edInputphone'"), R.id.ed_inputphone, "field 'edInputphone'");
        target.edInputpass = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_inputpass, "field 'edInputpass'"), R.id.ed_inputpass, "field 'edInputpass'");
        target.clickEye = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.click_eye, "field 'clickEye'"), R.id.click_eye, "field 'clickEye'");
        view = (View) finder.findRequiredView(source, R.id.al_check_logineye, "field 'alCheckLogineye' and method 'onViewClicked'");
        target.alCheckLogineye = (AutoLinearLayout) finder.castView(view, R.id.al_check_logineye, "field 'alCheckLogineye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_kuaijie_login, "field 'tvKuaijieLogin' and method 'onViewClicked'");
        target.tvKuaijieLogin = (TextView) finder.castView(view, R.id.tv_kuaijie_login, "field 'tvKuaijieLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity also looks this checkbox up by findViewById into a second field, login_cb,
        // so both fields end up holding the same view.
        target.loginCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.login_cb, "field 'loginCb'"), R.id.login_cb, "field 'loginCb'");
        view = (View) finder.findRequiredView(source, R.id.click_forgetpass, "field 'clickForgetpass' and method 'onViewClicked'");
        target.clickForgetpass = (TextView) finder.castView(view, R.id.click_forgetpass, "field 'clickForgetpass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.click_btn_login, "field 'clickBtnLogin' and method 'onViewClicked'");
        target.clickBtnLogin = (TextView) finder.castView(view, R.id.click_btn_login, "field 'clickBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.click_btn_regist, "field 'clickBtnRegist' and method 'onViewClicked'");
        target.clickBtnRegist = (TextView) finder.castView(view, R.id.click_btn_regist, "field 'clickBtnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'");
        target.ivQqlogin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qqlogin, "field 'ivQqlogin'"), R.id.iv_qqlogin, "field 'ivQqlogin'");
        view = (View) finder.findRequiredView(source, R.id.al_qq_login, "field 'alQqLogin' and method 'onViewClicked'");
        target.alQqLogin = (AutoLinearLayout) finder.castView(view, R.id.al_qq_login, "field 'alQqLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWechatLogin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin'"), R.id.iv_wechat_login, "field 'ivWechatLogin'");
        view = (View) finder.findRequiredView(source, R.id.al_wechat_login, "field 'alWechatLogin' and method 'onViewClicked'");
        target.alWechatLogin = (AutoLinearLayout) finder.castView(view, R.id.al_wechat_login, "field 'alWechatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the fifteen fields set in bind, in the same order; the click listeners attached in
     * bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.loginBack = null;
        target.edInputphone = null;
        target.edInputpass = null;
        target.clickEye = null;
        target.alCheckLogineye = null;
        target.tvKuaijieLogin = null;
        target.loginCb = null;
        target.clickForgetpass = null;
        target.clickBtnLogin = null;
        target.clickBtnRegist = null;
        target.tvLogin = null;
        target.ivQqlogin = null;
        target.alQqLogin = null;
        target.ivWechatLogin = null;
        target.alWechatLogin = null;
    }
}
