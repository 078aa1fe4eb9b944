/*
 * Completes an SMS verification-code login for a phone number passed in the intent. onCreate
 * registers an SMSSDK event handler, requests a code with country code 86 and starts a one-second
 * countdown that locks the resend button. SDK events are forwarded as Messages to mHandler on the
 * main thread, which reports only failures. When a code is entered, login posts it with the phone
 * number; on success it stores the flag, token and user id and returns result 200. onDestroy
 * unregisters the handler and cancels the timer.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.KuaiJieBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SMSLoginActivity extends Activity {
    private ImageView back;
    private TextView login;
    private TextView getVerifyCode;
    private EditText inputVerifyCode;

    /**
     * One Timer serves every countdown. Once it is cancelled in onDestroy it cannot schedule
     * again.
     */
    private Timer timer = new Timer();
    private TimerTask countDownTask;
    /**
     * Seconds left before a resend is allowed. It is decremented on the timer thread and read on
     * the UI thread.
     */
    private int countdown = 60;
    private TextView phone;


    /**
     * Created with the activity on the main thread, so SDK events forwarded here are handled
     * there. Any event whose result is not RESULT_COMPLETE is reported as a failed send.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int result = msg.arg2;
            if (result != SMSSDK.RESULT_COMPLETE) {
                Toast.makeText(SMSLoginActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private String phoneNumber;
    private EventHandler eventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        StatusUtil.setSystemStatus(this, true, true);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#33000000"));
        init();
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        phone = (TextView) findViewById(R.id.phone);

        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Event, result and data are packed into a Message so that the toast is shown by
                // mHandler rather than inside this callback.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                mHandler.sendMessage(msg); // 发送消息
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
        // The first code is requested as soon as the screen opens; "86" is the country code sent
        // with the number.
        SMSSDK.getVerificationCode("86", phoneNumber);
        startCountDonw();
        phone.setText("验证码已发送至" + phoneNumber);
    }

    /**
     * 开始倒计时.
     */
    @SuppressLint("SetTextI18n")
    private void startCountDonw() {
        // Cancelling the previous task keeps only one countdown ticking after a resend.
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        final TimerTask timerTask = new TimerTask() {//倒数一分钟
            @Override
            public void run() {
                // The count is decremented before it is shown. With the task scheduled at delay 0,
                // the first tick shows 59 s at once, and the 60th tick, about 59 seconds later,
                // reaches 0 and shows the resend text.
                countdown--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While the count is positive the click listener is removed. At zero and
                        // below the task keeps running, and each tick installs the resend listener
                        // again.
                        if (countdown > 0) {
                            // 倒数60秒
                            getVerifyCode.setText(countdown + " s");
                            getVerifyCode.setOnClickListener(null);
                        } else {
                            getVerifyCode.setText("重新发送");
                            getVerifyCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Resend requests a new code, resets the count and calls
                                    // startCountDonw, which cancels this task before scheduling a
                                    // new one.
                                    SMSSDK.getVerificationCode("86", phoneNumber);
                                    countdown = 60;
                                    startCountDonw();
                                }
                            });
                        }
                    }
                });
            }
        };
        countDownTask = timerTask;
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        // cancel stops every scheduled task, and purge drops them from the timer's queue.
        timer.cancel();
        timer.purge();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SMSLoginActivity.this.finish();
            }
        });
        //提交用户隐私授权
        MobSDK.submitPolicyGrantResult(true, null);
        login = (TextView) findViewById(R.id.login);
        getVerifyCode = (TextView) findViewById(R.id.getVerifyCode);
        inputVerifyCode = (EditText) findViewById(R.id.inputVerifyCode);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login request is sent only when a code has been entered; with an empty field
                // the tap does nothing.
                if (!StringUtil.isEmpty(inputVerifyCode.getText())) {
                    SMSLoginActivity.this.login();
                }
            }
        });

        getVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener only resets the count. The countdown's first tick runs at once and
                // replaces it with null.
                countdown = 60;
            }
        });
    }

    /**
     * Posts the mobile number and vcode with fixed type and device values, as v2 of the
     * loginShouji method.
     */
    private void login() {
        Map<String,Object> map = new HashMap<>();
        map.put("format","json");
        map.put("v","v2");
        map.put("mobile",phoneNumber);
        map.put("type","buyer");
        map.put("vcode",inputVerifyCode.getText().toString());
        map.put("deviceid","android");

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.loginShouji", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int ErrorCode, String json) {
                KuaiJieBean kuaiJieBean = (KuaiJieBean) GsonUtil.getBeanFromJson(json,KuaiJieBean.class);
                String msg = kuaiJieBean.getMsg();
                // On errorcode 0 the flag, the access token and the user id are stored through
                // SPUtil and MainApplication, and result 200 reports the login to the caller.
                if (kuaiJieBean.getErrorcode() != 0) {
                    ToastUtil.showShort(SMSLoginActivity.this, msg);
                } else {
                    SPUtil.putBoolean(SMSLoginActivity.this, "flag", true);
                    int user_id = kuaiJieBean.getData().getUser_id();
                    ToastUtil.showShort(SMSLoginActivity.this, "登录成功");
                    MainApplication.setToken(SMSLoginActivity.this, "" + kuaiJieBean.getData().getAccessToken());
                    MainApplication.setUiD(SMSLoginActivity.this,user_id + "");
                    setResult(200);
                    finish();
                }
            }

            // Both failure callbacks only toast the message they receive.
            @Override
            public void onFailure(int ErrorCode, String msg) {
                ToastUtil.showShort(SMSLoginActivity.this, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(SMSLoginActivity.this, msg);
            }
        });
    }
}
