/*
 * Registration screen: the user enters a phone number, an SMS code and a password, accepts the
 * agreement and submits. Three text watchers set up in onCreate keep the code button and the
 * register button styled from the current input, and all three share check(). Taps come in through
 * the view binder at onViewClicked. The code button leads to requestRegistVerificationCode, and
 * the register button leads to ChooseType, which validates in a fixed order before RequsetRegist
 * posts the form. Leaving the screen, including after a successful registration, goes through
 * onBackPressed, which hands the typed phone number back to the caller.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.RegistBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.RegistSendSmsBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.CountDownTimerUtils;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.talvetec.android.jinshang.jinyisoubu.weight.TimeButton;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class Activity_Regist extends BaseBussActivity {

    TextView clickBtnRegistNext;
    TextView clickBtnGologin;
    TextView tvPhone;
    TextView tvPass;
    ClearEditText registInputphone;
    ClearEditText registInputyanzheng;
    ClearEditText registInputpass;
    TextView registrationProtocol;
    CheckBox registCb;
    TimeButton btnGetVerificationCode;
    ImageView back;
    ImageView clickEye;
    AutoLinearLayout eye_ll;
    /**
     * true means the next tap on the eye row reveals the password; onViewClicked flips it after
     * each tap.
     */
    private boolean mbDisplayFlg = true;
    private CountDownTimerUtils timerUtils;
    /**
     * Passed to setResult in onBackPressed and never changed in this class, so the caller always
     * receives 0, the value of Activity.RESULT_CANCELED.
     */
    private int resultCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        _context = Activity_Regist.this;
        // The code button receives the saved state and is configured before any watcher can call
        // into it.
        btnGetVerificationCode.onCreate(savedInstanceState);
        btnGetVerificationCode.setTextAfter("秒后获取").setTextBefore("发送短信码").setLenght(60 * 1000);
        registInputphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnGetVerificationCode.setNumber(s.toString());
                // The length test runs first and short-circuits isMobile: ten or twelve characters
                // pick the unclickable drawable without calling it.
                if (s.toString().length() == 11 && StringUtil.isMobile(s.toString())) {
                    btnGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.register_click));
                } else {
                    btnGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.registe_unclick));
                }
                // check() is also run here, so the register button reacts to phone edits as well
                // as to code and password edits.
                check();
            }
        });
        registInputyanzheng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        registInputpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
        // The base onCreate runs last, after layout, binding and all watchers are in place.
        super.onCreate(savedInstanceState);

    }

    /**
     * Only swaps the register button's drawable: the phone must be exactly 11 characters, and the
     * password and code must be non-empty. It does not block taps, because ChooseType does the
     * real checks. A phone of 11 characters with password "a" and code "1" turns the button on,
     * yet ChooseType still rejects the short password.
     */
    private void check() {
        if (registInputphone.getText().toString().length() == 11 && registInputpass.getText().toString().length() > 0
                && registInputyanzheng.getText().toString().length() > 0) {
            clickBtnRegistNext.setBackground(getResources().getDrawable(R.drawable.register_click));
        } else {
            clickBtnRegistNext.setBackground(getResources().getDrawable(R.drawable.registe_unclick));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics calls are paired across onResume and onPause, each passing this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
    }

    @Override
    public void onBackPressed() {
        // The trimmed phone text goes back to the caller as the userPhone extra, set before finish
        // so the result carries it.
        String userPhone = registInputphone.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("userPhone", userPhone);
        setResult(resultCode, intent);
        if(userPhone == ""){
            intent.putExtra("userPhone", "");
            setResult(resultCode, intent);
        }
        finish();
        animBack();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_btn_regist_next:
                ChooseType();
                break;
            case R.id.click_btn_gologin:
                // The login link and the back icon both return to the caller through
                // onBackPressed, handing back the typed phone.
                onBackPressed();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_get_verification_code:
                // Requests a code only for a non-empty phone that StringUtil.isMobileNO accepts,
                // which is a different helper from the isMobile used to style the button. Each
                // failure shows its own toast.
                if (StringUtil.isEmpty(registInputphone.getText().toString()) == false) {
                    if (StringUtil.isMobileNO(registInputphone.getText().toString()) == true) {
                        requestRegistVerificationCode();
                    } else {
                        ToastUtil.showShort(_context, "手机号输入错误");
                    }
                } else {
                    ToastUtil.showShort(_context, "手机号不能为空");
                }
                break;
            case R.id.registration_protocol:
                // The agreement page opens in WebViewActivity, given url and title extras, through
                // the two-argument startActivity of the base activity.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.shop.example/wap/passport-register-license.html?access_type=app");
                bundle.putString("title", "会员注册协议");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.al_check_logineye:
                // When the flag is false, the password is masked again with the closed-eye icon;
                // when it is true, the password is shown as plain text with the open-eye icon. The
                // flag flips afterwards.
                if (mbDisplayFlg == false) {
                    clickEye.setBackground(getDrawable(R.drawable.eye_close));
                    registInputpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text, since swapping the transformation
                    // method can reset the selection.
                    registInputpass.setSelection(registInputpass.getText().toString().length());
                } else {
                    clickEye.setBackground(getDrawable(R.drawable.eye_open));
                    registInputpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registInputpass.setSelection(registInputpass.getText().toString().length());
                }
                mbDisplayFlg = !mbDisplayFlg;
                registInputpass.postInvalidate();
                break;
        }
    }

    //选择类型
    private void ChooseType() {
        // Validates in a fixed order and stops at the first failure with a toast: the phone is
        // present, isMobileNO accepts it, the password is 6 to 20 characters inclusive, the code
        // is present, and the agreement is checked. Only then does RequsetRegist run. A 5- or
        // 21-character password is refused, while 6 and 20 pass; only the length is tested, not
        // which characters are used.
        if (StringUtil.isEmpty(registInputphone.getText().toString()) == false) {
            if (StringUtil.isMobileNO(registInputphone.getText().toString()) == true) {
                if (registInputpass.getText().toString().length() < 6 || registInputpass.getText().toString().length() > 20) {
                    ToastUtil.showShort(_context, "密码由6-20位数字和字母组成");
                } else {
                    if (StringUtil.isEmpty(registInputyanzheng.getText().toString()) == false) {
                        if (registCb.isChecked() == true) {
                            RequsetRegist();
                        } else {
                            ToastUtil.showShort(_context, "请同意用户协议");
                        }
                    } else {
                        ToastUtil.showShort(_context, "验证码不能为空");
                    }
                }
            } else {
                ToastUtil.showShort(_context, "手机号输入错误");
            }
        } else {
            ToastUtil.showShort(_context, "手机号码不能为空");
        }
    }

    //注册
    private void RequsetRegist() {
        // Shows the loading dialog and posts the account, code and password, with a fixed format,
        // version v1 and device id, to user.create. Each callback branch closes the dialog before
        // its toast.
        LoadPD.show(Activity_Regist.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v1");
        params.put("account", registInputphone.getText().toString());
        params.put("vcode", registInputyanzheng.getText().toString());
        params.put("password", registInputpass.getText().toString());
        params.put("deviceid", "android");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.create", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String msg) {
                // The body is read twice: as a RegistBean for its errorcode, and as raw JSON for
                // the msg value shown when that code is non-zero.
                RegistBean registBean = (RegistBean) GsonUtil.getBeanFromJson(msg, RegistBean.class);
                String verificationCode = GsonUtil.getJsonFromKey(msg, "msg");
                if (registBean.getErrorcode() != 0) {
                    LoadPD.close();
                    ToastUtil.showShort(_context, verificationCode);
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "注册成功");
                    // An errorcode of 0 counts as success and leaves through onBackPressed, so the
                    // registered phone goes back to the caller.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // Both failure callbacks, by status code or by exception, close the dialog and
                // toast the message they receive.
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                ToastUtil.showShort(_context, msg);
            }
        });
    }

    //注册验证码
    private void requestRegistVerificationCode() {
        // Asks user.sendSms, with version v2 and type signup, to send a code to the typed phone,
        // using the same dialog and errorcode handling as registration.
        LoadPD.show(Activity_Regist.this, "");
        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("v", "v2");
        params.put("mobile", registInputphone.getText().toString());
        params.put("type", "signup");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.sendSms", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String msg) {
                RegistSendSmsBean sendSmsBean = (RegistSendSmsBean) GsonUtil.getBeanFromJson(msg, RegistSendSmsBean.class);
                String verificationCode = GsonUtil.getJsonFromKey(msg, "msg");
                if (sendSmsBean.getErrorcode() != 0) {
                    LoadPD.close();
                    // btnGetVerificationCode.stop() runs on a non-zero errorcode and on both
                    // failure paths, never on success.
                    btnGetVerificationCode.stop();
                    ToastUtil.showShort(_context, verificationCode);
                } else {
                    LoadPD.close();
                    ToastUtil.showShort(_context, "发送成功");
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LoadPD.close();
                btnGetVerificationCode.stop();
                ToastUtil.showShort(_context, msg);
            }

            @Override
            public void onFailure(Exception error, String msg) {
                LoadPD.close();
                btnGetVerificationCode.stop();
                ToastUtil.showShort(_context, msg);
            }
        });
    }
}
