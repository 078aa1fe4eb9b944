/*
 * Shows a login screen with one-tap carrier login and buttons that open the account and SMS login
 * screens. onCreate wires the views and starts SecVerify pre-verification, then reads the line
 * number when phone-state permission is granted. Tapping login runs SecVerify.verify, and a
 * successful result's tokens are posted to user.miaoYanLogin. When the server answers with
 * errorcode 0, the access token and user id are stored through MainApplication and the screen
 * closes. The account and SMS screens are started for a result, and a result code of 200 from
 * either of them also closes this screen.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.geek.banner.Banner;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.KuaiJieBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity {

    /**
     * Set only by getPhoneNumber, and only when READ_PHONE_STATE is granted; otherwise it keeps
     * its previous value, which is null on first use.
     */
    private String phoneNumber;
    private TextView login,account_login,sms_login;
    private ImageView back;
    private View view;
    private Banner banner4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        // init looks views up by id, so it must follow setContentView. It also starts preVerify,
        // so the one-tap login can have its number fetched before the user taps.
        init();
        getPhoneNumber();
        ImmersionBar.with(this).transparentStatusBar().init();//透明状态栏
    }

    /**
     * Sends the ad id with the fixed format and version parameters to advRate. All three callbacks
     * are empty, so success and failure have no visible effect.
     */
    private void advRate(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("advid", id);
        map.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=advRate", map, new NetUtil.RequestCallBack() {

            @Override
            public void onSuccess(int id, String msg) {

            }

            @Override
            public void onFailure(int id, String msg) {

            }

            @Override
            public void onFailure(Exception e, String msg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause in pairs to measure page sessions, so keep
        // both calls if either lifecycle method changes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getPhoneNumber() {

        TelephonyManager telephonyManager=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);

        // Only checks the permission and never requests it, so without a prior grant the method
        // returns and reads nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String deviceId = telephonyManager.getDeviceId();//获取设备Id信息
        phoneNumber = telephonyManager.getLine1Number();//获取本机号码
        String iMSI =telephonyManager.getSimSerialNumber();//获取唯一标识SIM卡的序列号
        String iMEI=telephonyManager.getSubscriberId();//获取唯一标识用户的ID

        int simState = telephonyManager.getSimState();//判断SIM卡状态
    }

    /**
     * The adapter class name is set before verify so the SDK uses that class for the authorization
     * page; the string must name an existing class. Only onComplete acts; failure, other-login and
     * cancel do nothing, so the user stays on this screen.
     */
    private void login() {
        // 启动获取token环节，设置免密登录页面授权按
        //设置免密页面适配方法（推荐使用）
        SecVerify.setAdapterFullName("com.talvetec.android.jinshang.jinyisoubu.ui.adapter.MLoginAdapter");
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // 成功
                requestLogin(data);
            }

            @Override
            public void onFailure(VerifyException e) {// 一键登录失败回调

            }

            @Override
            public void onOtherLogin() { // 其他登录方式
            }

            @Override
            public void onUserCanceled() {

            }
        });
    }


    /**
     * Sends the two tokens and the operator from the verify result, with type fixed to buyer and
     * deviceid fixed to "android".
     */
    private void requestLogin(VerifyResult data) {// 后台一键登录
        Map<String, Object> map = new HashMap<>();
        map.put("format", "json");
        map.put("type", "buyer");
        map.put("v", "v1");
        map.put("deviceid", "android");
        map.put("opToken", data.getOpToken()); //客户端SDK认证第一步返回的op开发者授权码
        map.put("token", data.getToken());  // 客户端SDK认证第一步返回的平台授权通过令牌
        map.put("operator", data.getOperator()); //运营商类型 CMTOKEN 移动  CUTOKEN联通  CTTOKEN电信
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.miaoYanLogin", map, new NetUtil.RequestCallBack() {

            @Override
            public void onSuccess(int id, String msg) {
                KuaiJieBean loginBean = GsonUtil.getBeanFromJson(msg, KuaiJieBean.class);
                String error = GsonUtil.getJsonFromKey(msg, "msg");
                // Only errorcode 0 is handled. Any other code shows no message and leaves the
                // screen open.
                if (loginBean.getErrorcode() == 0) {
                    SPUtil.putBoolean(LoginActivity.this, "flag", true);
                    int user_id = loginBean.getData().getUser_id();
                    ToastUtil.showShort(LoginActivity.this, "登录成功");
                    // Token and id are stored as strings; for example, a user_id of 42 becomes
                    // "42". finish follows the storing, so callers that resume after this screen
                    // already see the new login.
                    MainApplication.setToken(LoginActivity.this, loginBean.getData().getAccessToken()+"");
                    MainApplication.setUiD(LoginActivity.this, user_id+"");
                    finish();
                }
            }

            @Override
            public void onFailure(int id, String msg) {
                // Both failure paths show the message passed by NetUtil, whether it came from a
                // failed response or an exception.
                ToastUtil.showShort(LoginActivity.this, msg);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                ToastUtil.showShort(LoginActivity.this, msg);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so either the account screen (2) or the SMS screen (1)
        // returning 200 closes this screen as well.
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * pressY and moveY are shared across touch events of one gesture: DOWN stores pressY, and each
     * MOVE compares against it.
     */
    private float pressY;//手指按下
    private float moveY;//手指移动的过程
    private void init() {
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        login=(TextView) findViewById(R.id.login);
        account_login=(TextView) findViewById(R.id.account_login);
        sms_login=(TextView) findViewById(R.id.sms_login);
        account_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(LoginActivity.this, Activity_Login.class), 2);
            }
        });
        sms_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 startActivityForResult(new Intent(LoginActivity.this, GetVerifyCodeActivity.class), 1);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });

        // Only failure is reported, as a toast with the exception message; success needs no action
        // here.
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {}
            @Override
            public void onFailure(VerifyException e) {
                // 预取号失败回调
                Toast.makeText(LoginActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        view=findViewById(R.id.view);
        // The empty click listener makes the view clickable, so it consumes DOWN itself and keeps
        // getting the MOVE events the touch listener below inspects.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {//获取当前动作
                    case MotionEvent.ACTION_DOWN://按下
                        pressY = event.getY();//保存被按的位置
                        break;
                    case MotionEvent.ACTION_UP://抬起

                        break;
                    case MotionEvent.ACTION_MOVE://按下后移动
                        moveY = event.getY();//不断更新移动手指的位置
                        // 有纵向移动时消费该事件
                        if(moveY - pressY > 0.0f || moveY - pressY < 0.0f){
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        // Applied to the window after the views are set up; ImmersionBar then makes the status bar
        // transparent in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }




   /**
    * getItemCount returns Integer.MAX_VALUE, so the list never reaches an end. onBindViewHolder
    * sets nothing, so every row shows item_bg exactly as the item_splash layout defines it. It is
    * an inner class because the constructor calls the activity's getScreenWidth.
    */
   public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {


        private int imgWidth;

        public SplashAdapter(Context context) {
            imgWidth = getScreenWidth(context);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView item_bg;
            public ViewHolder(View itemView) {
                super(itemView);
                item_bg = (ImageView) itemView.findViewById(R.id.item_bg);
            }
        }
    }
    /**
     * Returns the default display's width in pixels through the older Display.getWidth call.
     */
    private int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int w_screen = manager.getDefaultDisplay().getWidth();
        return w_screen;
    }

    /**
     * Replaces the default smooth scroll with a LinearSmoothScroller whose speed comes from
     * MILLISECONDS_PER_INCH, which setSpeedSlow can change.
     */
    public class ScollLinearLayoutManager extends LinearLayoutManager {
        private float MILLISECONDS_PER_INCH = 25f;
        private Context contxt;

        public ScollLinearLayoutManager(Context context) {
            super(context);
            this.contxt = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(
                    recyclerView.getContext()) {
                @Override
                // 返回：滑过1px时经历的时间(ms)。
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Gives milliseconds per pixel. At density 3.0 this is 25 / 3 ≈ 8.33 ms, so a
                    // 300 px scroll takes about 2.5 s; a larger field value means slower
                    // scrolling.
                    return MILLISECONDS_PER_INCH / displayMetrics.density;

                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows which direction the
                    // target lies.
                    return ScollLinearLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);

        }

        // 这里可以自己调节
        public void setSpeedSlow(float speed) {
            // For example, density 2.0 and speed 5 give 2.0 × 0.3 + 5 = 5.6, which is 2.8 ms per
            // pixel. Each smoothScrollToPosition call builds a new scroller that reads this field.
            MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density *0.3f+ speed ;

        }

    }

}
