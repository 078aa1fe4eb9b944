/*
 * Drives one screen in three modes picked from intent extras in onCreate: SMS-code login when
 * is_kuaijie is set, binding a phone to a third-party account when userIsBind is set, and password
 * reset otherwise. Watchers on the three inputs only restyle buttons. The send-code button asks
 * SMSSDK for a code, and the next button runs ChooseType, which validates input and posts one of
 * three NetUtil requests. After a successful login or bind, the token and user id are stored, the
 * flag extra picks the next screen, and this screen and any open login screen are closed.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.smssdk.SMSSDK;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.BindPassBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.KuaiJieBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.TimeButton;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ForgetPass extends BaseBussActivity {

    /**
     * View fields are filled by Activity_ForgetPass$$ViewBinder when ButterKnife.bind runs and
     * stay null before that.
     */
    AutoLinearLayout llForgetpassBack;
    ImageView tvGuahaoSend;
    Toolbar toolbar;
    EditText etForgetpassInputphone;
    TimeButton btnGetForgetpassVerificationCode;
    AutoLinearLayout llInputphone;
    EditText etForgetpassInputyanzheng;
    AutoLinearLayout ll2;
    EditText etForgetpassInputnewpass;
    TextView btnForgetpassNext;
    TextView forgetpassTitle;
    TextView tvPhone;
    View viewLine;
    View ll3;
    AutoLinearLayout alSetNewpass;
    TextView tvMimaLogin;
    LinearLayout eyss_ll;
    TextView welcome_tv;
    ImageView clickEye;
    /**
     * The launching intent, kept so the MainActivity routes can reuse it and carry all its
     * original extras along with changTab.
     */
    Intent mIntent;
    /**
     * Non-empty selects the login mode; onCreate, check and ChooseType all test it.
     */
    String isKuaiJie;
    /**
     * False while the new password is masked; each eye click flips it after swapping the
     * transformation.
     */
    private boolean mbDisplayFlg = false;
    /**
     * Value of the flag extra; after login or bind it selects the destination screen, e.g.
     * "gocart" opens MainActivity with changTab "2".
     */
    private String getCode;
    private String url;
    private String webTitle;
    /**
     * userIsBind and the following five fields come from the third-party sign-in extras, with
     * iconurl read from the figureurl extra; ChooseType passes the last five to requestBindUser.
     */
    private String userIsBind;
    private String user_Id;
    private String name;
    private String iconurl;
    private String openid;
    private String share_media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the content view to exist; it runs after super.onCreate, and
        // setContentView itself is done in setCustomLayout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mIntent = getIntent();
        String Login_Phone = mIntent.getStringExtra("login_phone");
        isKuaiJie = mIntent.getStringExtra("is_kuaijie");
        getCode = mIntent.getStringExtra("flag");
        url = mIntent.getStringExtra("url");
        webTitle = mIntent.getStringExtra("webTitle");
        userIsBind = mIntent.getStringExtra("userIsBind");
        user_Id = mIntent.getStringExtra("user_Id");
        name = mIntent.getStringExtra("name");
        iconurl = mIntent.getStringExtra("figureurl");
        openid = mIntent.getStringExtra("openid");
        share_media = mIntent.getStringExtra("share_media");
        // Phone watcher: besides rechecking the next button, it hands the current text to the
        // TimeButton via setNumber and switches the code button's background.
        etForgetpassInputphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
                btnGetForgetpassVerificationCode.setNumber(s.toString());
                // Length is tested before isMobile, so a 10-digit entry always gets the
                // login_unclick background; only 11 characters that also pass isMobile get
                // registe_canclick. The background is only a visual cue; the button stays
                // clickable.
                if (s.toString().length() == 11 && StringUtil.isMobile(s.toString())) {
                    btnGetForgetpassVerificationCode.setBackground(getResources().getDrawable(R.drawable.registe_canclick));
                } else {
                    btnGetForgetpassVerificationCode.setBackground(getResources().getDrawable(R.drawable.login_unclick));
                }
            }
        });
        // The password and code watchers only call check, since neither affects the code button.
        etForgetpassInputnewpass.addTextChangedListener(new TextWatcher() {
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
        etForgetpassInputyanzheng.addTextChangedListener(new TextWatcher() {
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

        // The watchers are registered before this setText, so a prefilled number fires
        // afterTextChanged and the buttons are styled for it right away.
        if (!StringUtil.isEmpty(Login_Phone) && Login_Phone != null) {

            etForgetpassInputphone.setText(Login_Phone);
        }
        // is_kuaijie is tested first, so if both it and userIsBind are set the screen shows the
        // login layout. Bind mode hides the password row and leaves tvMimaLogin and the next
        // button's text as the layout defines them.
        if (!StringUtil.isEmpty(isKuaiJie)) {
            alSetNewpass.setVisibility(View.GONE);
            forgetpassTitle.setText("短信快捷登录");
            tvMimaLogin.setVisibility(View.VISIBLE);
            btnForgetpassNext.setText("登录");
            welcome_tv.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(userIsBind)) {
            forgetpassTitle.setText("手机号绑定");
            alSetNewpass.setVisibility(View.GONE);
        } else {
            alSetNewpass.setVisibility(View.VISIBLE);
            forgetpassTitle.setText("忘记密码");
            tvMimaLogin.setVisibility(View.GONE);
            btnForgetpassNext.setText("完成");
        }
    }

    /*
     * 检查是否按照要求输入
     */
    private void check() {
        // Only the next button's background changes here; the button remains clickable and
        // ChooseType does the real validation. Reset and bind mode (isKuaiJie null or empty) want
        // an 11-character phone plus non-empty password and code, e.g. 11 digits with an empty
        // code still get login_unclick.
        if (isKuaiJie == null || isKuaiJie.isEmpty()) {
            if (etForgetpassInputphone.getText().toString().length() == 11 && etForgetpassInputnewpass.getText().toString().length() > 0 && etForgetpassInputyanzheng.getText().toString().length() > 0) {
                btnForgetpassNext.setBackground(getDrawable(R.drawable.registe_canclick));

            } else {
                btnForgetpassNext.setBackground(getDrawable(R.drawable.login_unclick));

            }

        } else {
            // Login mode ignores the password field, so 11 phone characters and any code are
            // enough.
            if (etForgetpassInputphone.getText().toString().length() == 11 && etForgetpassInputyanzheng.getText().toString().length() > 0) {
                btnForgetpassNext.setBackground(getDrawable(R.drawable.registe_canclick));
            } else {
                btnForgetpassNext.setBackground(getDrawable(R.drawable.login_unclick));
            }
        }

    }

    /**
     * setContentView runs before super.setCustomLayout, and _context is set here because the
     * toasts and network callbacks use it instead of this.
     */
    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgetpass);
        _context = this;
        super.setCustomLayout(savedInstanceState);
    }

    /**
     * initView, BindComponentEvent and initData add nothing beyond the base class; views are bound
     * in onCreate instead.
     */
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Back finishes the screen and plays animBack; a successful password reset and the two back
     * views reuse it.
     */
    @Override
    public void onBackPressed() {
        finish();
        animBack();
    }

    /**
     * Single click handler for the five views the binder wires up, dispatched on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mima_login:
                onBackPressed();
                // 继续执行下一分支
            case R.id.ll_forgetpass_back:
                onBackPressed();
                break;
            case R.id.btn_get_forgetpass_verification_code:
                // The code button stays enabled for both empty and non-empty input. A number that
                // is empty or fails isMobile only shows a toast.
                if (!StringUtil.isEmpty(etForgetpassInputphone.getText().toString())) {
                    btnGetForgetpassVerificationCode.setEnabled(true);
                    if (StringUtil.isMobile(etForgetpassInputphone.getText().toString())) {
                        requestForgetPassVerificationCode();
                    } else {
                        ToastUtil.showShort(this, "手机号输入错误");

                    }

                } else {
                    btnGetForgetpassVerificationCode.setEnabled(true);
                    ToastUtil.showShort(this, "手机号码输入错误");
                }
                // Focus moves to the code field and the keyboard opens whether or not a code was
                // requested, so the user can type the code at once.
                etForgetpassInputyanzheng.setFocusable(true);
                etForgetpassInputyanzheng.setFocusableInTouchMode(true);
                etForgetpassInputyanzheng.requestFocus();
                // The keyboard is asked for in two ways: directly through InputMethodManager and
                // by setting the window's soft input mode to always visible.
                InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etForgetpassInputyanzheng, 0);
                etForgetpassInputyanzheng.setSelection(etForgetpassInputyanzheng.getText().length());
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            case R.id.btn_forgetpass_next:
                // ChooseType can throw JSONException only while building the bind request's JSON
                // object; here it is just logged.
                try {
                    ChooseType();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.al_check_logineye:
                // Unmasking uses HideReturnsTransformationMethod and masking uses
                // PasswordTransformationMethod; the cursor is put back at the end each time so
                // typing continues after the last character.
                if (!mbDisplayFlg) {
                    clickEye.setBackground(getDrawable(R.drawable.eye_open));
                    etForgetpassInputnewpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etForgetpassInputnewpass.setSelection(etForgetpassInputnewpass.getText().toString().length());
                } else {
                    clickEye.setBackground(getDrawable(R.drawable.eye_close));
                    etForgetpassInputnewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etForgetpassInputnewpass.setSelection(etForgetpassInputnewpass.getText().toString().length());
                }
                mbDisplayFlg = !mbDisplayFlg;//给标志位取反
                // postInvalidate requests a redraw so the field shows the new transformation.
                etForgetpassInputnewpass.postInvalidate();
                break;

        }
    }


    /*
     * 校验输入后按入口选择绑定手机号、快捷登录或重置密码
     */
    private void ChooseType() throws JSONException {
        // Checks run in a fixed order and stop at the first failure with a toast: phone present,
        // phone passes isMobile, code present, then mode. Here userIsBind is tested before
        // isKuaiJie, the reverse of the order in onCreate.
        if (!StringUtil.isEmpty(etForgetpassInputphone.getText().toString())) {
            if (StringUtil.isMobile(etForgetpassInputphone.getText().toString())) {
                if (!StringUtil.isEmpty(etForgetpassInputyanzheng.getText().toString())) {
                    if (!StringUtil.isEmpty(userIsBind)) {
                        requestBindUser(user_Id, name, iconurl, openid, share_media);
                    } else if (!StringUtil.isEmpty(isKuaiJie)) {
                        KuaiJieLogin();
                    } else if (!StringUtil.isEmpty(etForgetpassInputnewpass.getText().toString())) {
                        // Reset mode needs 6 to 20 characters inclusive, e.g. 5 or 21 characters
                        // get the length toast, and isSpecialChar must return true before
                        // UpdatePass runs.
                        if (etForgetpassInputnewpass.getText().toString().length() >= 6 && etForgetpassInputnewpass.getText().toString().length() <= 20) {
                            if (StringUtil.isSpecialChar(etForgetpassInputnewpass.getText().toString())) {
                                UpdatePass();
                            } else {
                                ToastUtil.showShort(_context, "密码不能含有非法字符！");
                            }
                        } else {
                            ToastUtil.showShort(_context, "密码由6-20位数字和字母组成！");
                        }
                    } else {
                        ToastUtil.showShort(_context, "请设置新密码！");
                    }
                } else {
                    ToastUtil.showShort(_context, "请输入验证码！");
                }
            } else {
                ToastUtil.showShort(_context, "手机号输入错误！");
            }
        } else {
            ToastUtil.showShort(_context, "手机号码不能为空！");
        }
    }

    /**
     * Posts the phone and code to Constants.KuaiJie_Login with type signin and no loading dialog;
     * the callback does the login bookkeeping and routing.
     */
    private void KuaiJieLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("mobile", etForgetpassInputphone.getText().toString());
        map.put("type", "signin");
        map.put("vcode", etForgetpassInputyanzheng.getText().toString());
        map.put("deviceid", "android");
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.KuaiJie_Login, map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int methodCode, String response) {

                KuaiJieBean loginBean = GsonUtil.getBeanFromJson(response, KuaiJieBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // Bean and msg are both parsed from the same response; a non-zero errorcode shows
                // msg and leaves the screen open, while zero counts as a successful login.
                if (loginBean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else {
                    // Login state goes to three stores: the SPUtil flag, the MainApplication token
                    // and user id, and SharedPreferencesUtil entries that mark the login checked
                    // and save the phone as USER_NAME.
                    SPUtil.putBoolean(_context, "flag", true);
                    int user_id = loginBean.getData().getUser_id();
                    ToastUtil.showShort(_context, "登录成功");
                    MainApplication.setToken(_context, loginBean.getData().getAccessToken() + "");
                    MainApplication.setUiD(_context, user_id + "");
                    SharedPreferencesUtil.setBoolean(_context, "AUTO_ISCHECK", "loginCheck", true);
                    SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", true);
                    SharedPreferencesUtil.setString(_context, "LoginSP", "USER_NAME", etForgetpassInputphone.getText().toString());
                    // Routing by flag: "2", "3" or "0" open MainActivity with changTab set to that
                    // value, "gocart" uses changTab "2", "isweb" opens WebViewActivity, "kf" opens
                    // MyChat_Activity, and any other value is passed as itemid to
                    // Activity_Commodity_Detail, e.g. flag "1024" opens item "1024".
                    if (getCode.equals("2") || getCode.equals("3") || getCode.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("changTab", getCode);
                        mIntent.putExtras(bundle);
                        mIntent.setClass(Activity_ForgetPass.this, MainActivity.class);
                        startActivity(mIntent);
                    } else if (getCode.equals("gocart")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("changTab", "2");
                        mIntent.putExtras(bundle);
                        mIntent.setClass(Activity_ForgetPass.this, MainActivity.class);
                        startActivity(mIntent);
                    } else if (getCode.equals("isweb")) {
                        Bundle bundle = new Bundle();
                        if (!StringUtil.isEmpty(webTitle)) {
                            bundle.putString("title", webTitle);
                        }
                        // The app token is appended to the page address. A url already containing
                        // access_type=app gets "&appToken=" plus the token; any other url gets
                        // "?access_type=app&appToken=" plus it, e.g. "page" becomes
                        // "page?access_type=app&appToken=T" for token T.
                        if (!StringUtil.isEmpty(url)) {
                            if (url.contains("access_type=app")) {
                                bundle.putString("url", url + "&appToken=" + MainApplication.getToken_2(_context));
                            } else {
                                bundle.putString("url", url + "?access_type=app&appToken=" + MainApplication.getToken_2(_context));
                            }
                        }
                        startActivity(WebViewActivity.class, bundle);
                    } else if (getCode.equals("kf")) {
                        startActivity(MyChat_Activity.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("itemid", getCode);
                        startActivity(Activity_Commodity_Detail.class, bundle);
                    }
                    // Activity_Login.instance is a static reference; it is closed when set, then
                    // this screen finishes so neither stays on the back stack.
                    if (Activity_Login.instance != null) {
                        Activity_Login.instance.finish();
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(int responseCode, String errorMsg) {
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                ToastUtil.showShort(_context, errorMsg);
            }

        });
    }

    /**
     * Posts phone, code and new password to the resetpassword method with version v2 and type
     * buyer; on errorcode 0 it toasts and leaves through onBackPressed, otherwise the server's msg
     * is shown.
     */
    private void UpdatePass() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v2");
        map.put("type", "buyer");
        map.put("mobile", etForgetpassInputphone.getText().toString());
        map.put("vcode", etForgetpassInputyanzheng.getText().toString());
        map.put("password", etForgetpassInputnewpass.getText().toString());
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.forgot.resetpassword", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int methodCode, String response) {
                // GeneralBean is used only for errorcode; msg is read separately from the raw
                // response.
                GeneralBean generalBean = GsonUtil.getBeanFromJson(response, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (generalBean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else {
                    ToastUtil.showShort(_context, "密码修改成功");
                    onBackPressed();
                }
            }

            // Both failure overloads only toast the error text; the inputs are kept so the user
            // can retry.
            @Override
            public void onFailure(int responseCode, String errorMsg) {
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                ToastUtil.showShort(_context, errorMsg);
            }

        });
    }


    /**
     * Re-tests isMobile even though onViewClicked already did, then asks SMSSDK for a code for the
     * number with country code 86.
     */
    private void requestForgetPassVerificationCode() {
        if (StringUtil.isMobile((etForgetpassInputphone.getText().toString()))) {
            SMSSDK.getVerificationCode("86", etForgetpassInputphone.getText().toString());
        } else {
            Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
        }
    }


    /*
     * 绑定用户手机号
     */
    private void requestBindUser(String uid, String nickname, String figureurl, String openid, String shareId) throws JSONException {


        // The loading dialog opens before the request, and each of the three callbacks closes it
        // first. Third-party data travels as one JSON object under trust_params, with shareId sent
        // as id.
        LoadPD.show(_context, "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("nickname", nickname);
        jsonObject.put("figureurl", figureurl);
        jsonObject.put("openid", openid);
        jsonObject.put("id", shareId);
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("trust_params", jsonObject);
        map.put("mobile", etForgetpassInputphone.getText().toString());
        map.put("vcode", etForgetpassInputyanzheng.getText().toString());
        map.put("deviceid", "android");
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.BindUser, map, new NetUtil.RequestCallBack() {


            @Override
            public void onSuccess(int methodCode, String response) {
                LoadPD.close();
                BindPassBean loginBean = GsonUtil.getBeanFromJson(response, BindPassBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                // BindPassBean also carries isRealPassword, read further down, besides the token
                // and user id.
                if (loginBean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else {
                    SPUtil.putBoolean(_context, "flag", true);
                    int user_id = loginBean.getData().getUser_id();
                    ToastUtil.showShort(_context, "登录成功");
                    MainApplication.setToken(_context, loginBean.getData().getAccessToken() + "");
                    MainApplication.setUiD(_context, user_id + "");
                    SharedPreferencesUtil.setBoolean(_context, "AUTO_ISCHECK", "loginCheck", true);
                    SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", true);
                    SharedPreferencesUtil.setString(_context, "LoginSP", "USER_NAME", etForgetpassInputphone.getText().toString());
                    // Stored login state and flag routing match KuaiJieLogin.
                    if (getCode.equals("2") || getCode.equals("3") || getCode.equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("changTab", getCode);
                        mIntent.putExtras(bundle);
                        mIntent.setClass(Activity_ForgetPass.this, MainActivity.class);
                        startActivity(mIntent);
                    } else if (getCode.equals("gocart")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("changTab", "2");
                        mIntent.putExtras(bundle);
                        mIntent.setClass(Activity_ForgetPass.this, MainActivity.class);
                        startActivity(mIntent);
                    } else if (getCode.equals("isweb")) {
                        Bundle bundle = new Bundle();
                        if (!StringUtil.isEmpty(webTitle)) {
                            bundle.putString("title", webTitle);
                        }
                        if (url.contains("access_type=app")) {
                            bundle.putString("url", url + "&appToken=" + MainApplication.getToken_2(_context));
                        } else {
                            bundle.putString("url", url + "?access_type=app&appToken=" + MainApplication.getToken_2(_context));
                        }
                        startActivity(WebViewActivity.class, bundle);
                    } else if (getCode.equals("kf")) {
                        startActivity(MyChat_Activity.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("itemid", getCode);
                        startActivity(Activity_Commodity_Detail.class, bundle);
                    }
                    // A bind can succeed without a real password when getIsRealPassword is 0, so a
                    // long toast asks the user to set one; it is shown after the next screen has
                    // been started.
                    if (loginBean.getData().getIsRealPassword() == 0) {
                        ToastUtil.showLong(_context, "请到安全中心设置您的密码！");
                    }
                    if (Activity_Login.instance != null) {
                        Activity_Login.instance.finish();
                    }
                    finish();
                }
            }

            // Both failure paths close the dialog before the toast, so it does not stay on screen
            // after a failed request.
            @Override
            public void onFailure(int responseCode, String errorMsg) {
                LoadPD.close();
                ToastUtil.showShort(_context, errorMsg);
            }

            @Override
            public void onFailure(Exception e, String errorMsg) {
                LoadPD.close();

                ToastUtil.showShort(_context, errorMsg);
            }

        });

    }
}
