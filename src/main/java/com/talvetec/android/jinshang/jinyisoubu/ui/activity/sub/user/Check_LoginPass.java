/*
 * Lets the user either set a first login password or change an existing one, with the mode chosen
 * by the int extra isRealPassword read in onCreate. Both modes start from the confirm button in
 * onViewClicked. Set mode validates the input locally and posts the new password through
 * SetPassWord. Change mode validates in ChooseType, after which ChooseOldPass checks the old
 * password with the server and sends the update only if that check succeeds. A successful set
 * clears the stored loginCheck flag and closes the screen, while a successful change also logs the
 * user off and opens the login screen.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.GeneralBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Login;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class Check_LoginPass extends BaseBussActivity {

    ImageView llChangePassBack;
    TextView title;
    Toolbar toolbar;
    EditText oldPass;
    EditText newPass;
    EditText newPassOk;
    TextView checkPassOk;
    AutoLinearLayout confimPass;
    AutoLinearLayout alLoginPass1;

    /**
     * Read from the intent and 0 when the extra is absent. onCreate treats 0 as set mode and any
     * other value as change mode, while onViewClicked takes the change path only for exactly 1.
     */
    private int isRealPassword;

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {
        super.setCustomLayout(savedInstanceState);
        setContentView(R.layout.activity_check_loginpass);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after binding, so bind must come first, or title and
        // alLoginPass1 would be null.
        ButterKnife.bind(this);
        isRealPassword = getIntent().getIntExtra("isRealPassword", 0);
        // Set mode hides alLoginPass1 and gives the screen the set-password title. Change mode
        // shows alLoginPass1 and uses the change-password title.
        if (isRealPassword == 0) {
            alLoginPass1.setVisibility(View.GONE);
            title.setText("设置登录密码");
        } else {
            alLoginPass1.setVisibility(View.VISIBLE);
            title.setText("修改登录密码");
        }
    }

    public void onViewClicked(View view) {
        // Both bound click listeners end up here, and the view id tells them apart.
        switch (view.getId()) {
            case R.id.ll_change_pass_back:
                onBackPressed();
                break;
            case R.id.check_pass_ok:
                // 当有原密码时则执行，则说明是修改密码
                if (isRealPassword == 1) {
                    ChooseType();
                } else {   //没有原密码，则说明是设置密码
                    // Set mode requires the new password and a matching, non-empty confirmation,
                    // then a length of 6–20 inclusive. For example, "abc123" (6) passes and a
                    // 21-character entry is rejected.
                    if (StringUtil.isEmpty(newPass.getText().toString())) {
                        ToastUtil.showShort(_context, "请设置密码");
                    } else if (!StringUtil.isEmpty(newPassOk.getText().toString())) {
                        // An empty confirmation is caught by the enclosing check first, so the
                        // user sees the confirm prompt rather than a mismatch message.
                        if (!newPass.getText().toString().equals(newPassOk.getText().toString())) {
                            ToastUtil.showShort(_context, "两次输入的密码不一致");
                        } else if (newPass.getText().toString().length() >= 6 && newPass.getText().toString().length() <= 20) {
                            SetPassWord();
                        } else {
                            ToastUtil.showShort(_context, "密码由6-20位数字和字母组成");
                        }
                    } else {
                        ToastUtil.showShort(_context, "请确认密码");
                    }
                }
                break;
        }
    }

    /**
     * Change mode checks the old, new and confirmation fields for emptiness in that order, then
     * applies the 6–20 length rule to the new password. The first failing check shows its toast
     * and stops. Unlike set mode, there is no local check that the two new entries match; both are
     * sent to the server as password and password_confirmation.
     */
    private void ChooseType() {
        if (StringUtil.isEmpty(oldPass.getText().toString())) {
            ToastUtil.showShort(_context, "请输入原密码");
        } else if (StringUtil.isEmpty(newPass.getText().toString())) {
            ToastUtil.showShort(_context, "请输入新密码");
        } else if (StringUtil.isEmpty(newPassOk.getText().toString())) {
            ToastUtil.showShort(_context, "请确认新密码");
        } else {
            if (newPass.getText().toString().length() >= 6 && newPass.getText().toString().length() <= 20) {
                ChooseOldPass();
            } else {
                ToastUtil.showShort(_context, "密码由6-20位数字和字母组成");
            }
        }

    }

    /**
     * Posts the trimmed new password and the access token to the setPassword endpoint. Each
     * callback closes the progress dialog before showing any toast.
     */
    private void SetPassWord() {
        LoadPD.show(_context, "");
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("password", newPass.getText().toString().trim());
        map.put("accessToken", MainApplication.getToken_2(_context));
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.setPassword, map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                LoadPD.close();
                //判断code
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(content, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(content, "msg");
                // errorcode 0 means success; any other value shows the server's msg field.
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else {
                    ToastUtil.showShort(_context, "设置成功");
                    //设置成功后重新验证密码
                    SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", false);
                    // Closing returns to the previous screen, with loginCheck in the LoginChecked
                    // preferences now set to false.
                    finish();

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LoadPD.close();
                ToastUtil.showShort(_context, message);

            }

            @Override
            public void onFailure(Exception e, String message) {
                LoadPD.close();
                ToastUtil.showShort(_context, message);
            }
        });

    }

    /**
     * Makes two chained requests. The trimmed old password goes to checkLoginPassword, and only a
     * zero errorcode there triggers updateLoginPassword with the new and confirmation values.
     * Neither step shows a progress dialog, and a failure at either step only shows a toast, so
     * the screen stays open for another try.
     */
    private void ChooseOldPass() {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("accessToken", MainApplication.getToken_2(_context));
        map.put("password", oldPass.getText().toString().trim());
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.security.checkLoginPassword", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String content) {
                //判断code
                GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(content, GeneralBean.class);
                String msg = GsonUtil.getJsonFromKey(content, "msg");
                if (bean.getErrorcode() != 0) {
                    ToastUtil.showShort(_context, msg);
                } else {
                    //在验证密码成功后调用修改密码的方法
                    Map<String, Object> map = new HashMap<>();
                    // These entries go into a new map that shadows the outer one, so the update
                    // request does not reuse the check's parameters.
                    map.put("format", "json");
                    map.put("v", "v1");
                    map.put("accessToken", MainApplication.getToken_2(_context));
                    map.put("password", newPass.getText().toString());
                    map.put("password_confirmation", newPassOk.getText().toString());
                    NetUtil.Request(NetUtil.RequestMethod.POST, "?method=member.security.updateLoginPassword", map, new NetUtil.RequestCallBack() {
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            //判断code
                            GeneralBean bean = (GeneralBean) GsonUtil.getBeanFromJson(content, GeneralBean.class);
                            String msg = GsonUtil.getJsonFromKey(content, "msg");
                            if (bean.getErrorcode() != 0) {
                                ToastUtil.showShort(_context, msg);
                            } else {
                                ToastUtil.showShort(_context, "修改成功");
                                //修改成功后重新验证密码
                                SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", false);
                                //跳转到登录界面
                                MainApplication.loginOff(_context);
                                // The login screen receives checkPass="yes" and flag="checkPass".
                                // This screen is not finished here.
                                Bundle nBundle = new Bundle();
                                nBundle.putString("checkPass", "yes");
                                nBundle.putString("flag", "checkPass");
                                startActivity(Activity_Login.class, nBundle);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            ToastUtil.showShort(_context, message);
                        }

                        @Override
                        public void onFailure(Exception e, String message) {
                            ToastUtil.showShort(_context, message);
                        }
                    });
                }
            }

            // Failures of the check step only show the message, and no update request is sent.
            @Override
            public void onFailure(int statusCode, String message) {
                ToastUtil.showShort(_context, message);
            }

            @Override
            public void onFailure(Exception e, String message) {
                ToastUtil.showShort(_context, message);
            }
        });

    }


}
