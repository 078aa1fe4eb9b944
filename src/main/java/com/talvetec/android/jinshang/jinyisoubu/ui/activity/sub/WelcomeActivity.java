/*
 * Runs the launch screen, which takes one of two paths depending on the stored isFirst preference.
 * When it is true, a start image shows while the app asks the server for the latest version and an
 * opening advertisement, then moves to MainActivity. Otherwise a privacy dialog and a three-page
 * guide pager show, and dragging past the last guide page opens MainActivity. The asynchronous
 * steps are chained through the Handler: checkUpdate posts message 2 to statMain, request posts
 * message 1 two seconds later to show the ad or leave, and message 3 drives a once-per-second
 * countdown. Separately, updateToken logs in again with saved credentials and records a rejected
 * token in isTokenEnable, which Skip passes on.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.LoginBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.UpdateAppBean;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.WelcomImageAdapter;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.PrivacyAgreementDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面
 * 后台数据还原应用程序时，FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY 被置位, 将直接结束
 */
public class WelcomeActivity extends Activity {
    /**
     * Read from preferences in onCreate; a missing value counts as false and selects the
     * guide-pager path.
     */
    private boolean isFirst = false;
    /**
     * Becomes false when a drag starts and true once the pager settles or goes idle. It tells a
     * drag that moved to a new page apart from a drag that went nowhere.
     */
    private boolean misScrolled = false;
    /**
     * Parsed reply of the version check; showUpdateDialog reads its version description.
     */
    private UpdateAppBean bean;
    String getUpAppUrl;
    private String currentVersion;
    /**
     * Server version string, compared against currentVersion in statMain.
     */
    private String updateCode;
    /**
     * Created in onCreate before anything can call countdown, which reads isShowing on it; it
     * hosts the update dialog.
     */
    private Dialog dialog;
    private ArrayList<ImageView> views;
    private ViewPager vp_welcom;
    private PrivacyAgreementDialog privacyAgreementDialog;
    private LinearLayout countdown_ll;
    private TextView countdown_tv;

    private ImageView background_iv, start_iv;
    private String adImageUrl, adUrl;
    /**
     * Ticks down once per countdown call. The overlay shows 3, 2, 1, and one more tick after 1
     * reaches -1 and leaves.
     */
    private int countdown = 4;
    /**
     * Set when the user taps the ad or the skip overlay, so that the countdown's own end does not
     * call Skip a second time.
     */
    private boolean hasFinsh = false;

    //判断用户的Token 是否可用(用户DeviceToken可用，Token在需要用)
    private boolean isTokenEnable = true;
    /**
     * Kept so that the network callbacks in updateToken can pass the activity as a Context.
     */
    private Context _context;

    /**
     * Message 1 comes from request after its delay, message 2 from a successful version check, and
     * message 3 from countdown's one-second ticks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed messages can arrive after the user has skipped or the activity has closed.
            // Dropping them keeps a finished screen from loading images or starting MainActivity
            // again.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // adImageUrl is filled only when the advertisement request returned errorcode
                    // 0 with an ad object. Otherwise the screen leaves at once without an ad.
                    if (!StringUtil.isEmpty(adImageUrl)) {
                        Glide.with(WelcomeActivity.this).load(adImageUrl).into(background_iv);
                        start_iv.setVisibility(View.GONE);
                        background_iv.setVisibility(View.VISIBLE);
                        // Tapping the ad leaves with Skip(true), which adds adUrl to the intent
                        // for MainActivity.
                        background_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasFinsh = true;
                                Skip(true);
                            }
                        });
                        countdown();
                    } else {
                        background_iv.setOnClickListener(null);
                        Skip(false);
                    }

                    break;
                case 2:
                    statMain();
                    break;
                case 3:

                    // When countdown has reached 0, the label keeps its previous "1" for the last
                    // second instead of showing 0.
                    if (countdown != 0) {
                        countdown_tv.setText("" + countdown);
                    }
                    countdown_ll.setVisibility(View.VISIBLE);
                    countdown();
                    break;

            }
        }
    };

    /**
     * Each call lowers countdown by one and schedules message 3 one second later, and the handler
     * calls back here. Starting from 4, the ticks go 3, 2, 1, 0, and the call that reaches -1
     * leaves through Skip(false), about four seconds after the ad appears.
     */
    private void countdown() {

        //弹出版本更新dialog不进行倒计时
        if (dialog.isShowing()) {
            // While the update dialog is open, the countdown overlay is hidden and no further tick
            // is scheduled, which stops the countdown.
            countdown_ll.setVisibility(View.GONE);
            return;
        }

        countdown--;
        if (countdown == -1) {
            // Skips only if neither the dialog nor a user tap has already handled leaving the
            // screen.
            if (!dialog.isShowing() && !hasFinsh)
                Skip(false);
        } else {
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }


    /**
     * Receives the results that onRequestPermissionsResult forwards from requestPermission.
     * Granted permissions need no action here.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

        }

        // For permissions the user has denied permanently, opens the library's settings dialog so
        // they can be granted by hand.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            if (AndPermission.hasAlwaysDeniedPermission(WelcomeActivity.this, deniedPermissions))
                AndPermission.defaultSettingDialog(WelcomeActivity.this, 1).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // updateToken below runs before the history-flag check, so a saved login is refreshed even
        // when this screen is about to close.
        _context = this;

        //根据sharedPreferences 判断用户是否登录是否可用，可用进行更新Token
        updateToken();

        countdown_ll = (LinearLayout) findViewById(R.id.countdown_ll);
        countdown_tv = (TextView) findViewById(R.id.countdown_tv);
        // The dialog must exist before countdown is first called, because countdown reads
        // dialog.isShowing.
        dialog = new Dialog(this, R.style.custom_window_dialog);
        // On both paths the countdown overlay doubles as a skip button that goes straight to
        // MainActivity.
        countdown_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasFinsh = true;
                Skip(false);
            }
        });

        //当前页面被重建，直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // A launch restored from the recent-apps history does not replay the welcome sequence.
            finish();
            return;
        }
        //全屏，不显示时间，电量等
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        background_iv = (ImageView) findViewById(R.id.background_iv);
        start_iv = (ImageView) findViewById(R.id.start_iv);
        ViewGroup.LayoutParams params = start_iv.getLayoutParams();
        // The start image height is 1.8 times the window width. For example, a 1080-pixel-wide
        // window gives a height of 1944 pixels.
        params.height = (int) Math.floor((1.8 * getWindowWidth()));
        // 启动页加载完成后, 读取配置文件, 准备跳转到主界面或者介绍界面
        vp_welcom = (ViewPager) findViewById(R.id.vp_welcom);
        isFirst = SharedPreferencesUtil.getBoolean(WelcomeActivity.this,
                "isFirst", "isFirst", false);
        // Permissions are requested on both paths, before either branch runs.
        requestPermission();
        if (isFirst) {//不是第一次登陆的状态下
            // Returns early, so the pager listener below is attached only on the guide path.
            startPageShow();
            return;
        } else {
            start_iv.setVisibility(View.GONE);
            vp_welcom.setVisibility(View.VISIBLE);
            showPage();

            // The overlay shows without its number and serves only as a skip button over the
            // guide.
            countdown_ll.setVisibility(View.VISIBLE);
            countdown_tv.setVisibility(View.GONE);


        }
        // Leaves for MainActivity when the user drags on the last page and the pager goes idle
        // without settling on another page.
        vp_welcom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            /**
             * 滑动状态改变
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // 空闲
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 最后一个页面不再滑动的时候调到主页面
                        if (vp_welcom.getCurrentItem() == vp_welcom
                                .getAdapter().getCount() - 1
                                && !misScrolled) {

                            Intent iGo1 = new Intent(WelcomeActivity.this,
                                    MainActivity.class);
                            startActivity(iGo1);
                            finish();
                        }
                        // Set after every idle state so that the next idle state counts only after
                        // a fresh drag.
                        misScrolled = true;
                        break;

                    // 滑动中
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;

                    // 滑动结束
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;
                        break;
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts and ends the analytics session for this screen together with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 启动页布局显示
     */
    private void startPageShow() {
        // The version check runs asynchronously, so currentVersion is set below before its reply
        // can reach statMain.
        start_iv.setVisibility(View.VISIBLE);
        background_iv.setVisibility(View.VISIBLE);
        checkUpdate();
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = packageInfo.versionName;
        // Starts MyService with an explicit intent. The action string is only carried along with
        // the intent.
        connectService();

    }


    /**
     * 每次新进入APP都去更新下Token
     */
    private void updateToken() {
        // Reads the saved account from the "LoginSP" preferences. If no user name is stored, no
        // request is made and isTokenEnable stays true.
        final String name = SharedPreferencesUtil.getString(this, "LoginSP",
                "USER_NAME", "");
        final String password = SharedPreferencesUtil.getString(this, "LoginSP",
                "USER_PASSWORD", "");
        if (name != null && !name.equals("")) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("format", "json");
            params.put("v", "v1");
            params.put("account", name);
            params.put("password", password);
            params.put("deviceid", "android");
            NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.login", params, new NetUtil.RequestCallBack() {
                @Override
                public void onSuccess(int code, String json) {
                    LoginBean b = (LoginBean) GsonUtil.getBeanFromJson(json, LoginBean.class);
                    GsonUtil.getJsonFromKey(json, "msg");
                    // Only errorcode 0 and NetUtil.TOKEN_INVALID are handled; other codes and
                    // network failures change nothing.
                    switch (b.getErrorcode()) {
                        case 0:
                            // Registers the new access token together with the push device token,
                            // then stores the token, user id, login-check flags and credentials.
                            commitToken(b.getData().getAccessToken());
                            int uid = b.getData().getUser_id();
                            MainApplication.setToken(_context, b.getData().getAccessToken() + "");
                            MainApplication.setUiD(_context, uid + "");
                            SharedPreferencesUtil.setBoolean(_context, "AUTO_ISCHECK",
                                    "loginCheck", true);
                            SharedPreferencesUtil.setBoolean(_context, "LoginChecked",
                                    "loginCheck", true);
                            SharedPreferencesUtil.setString(_context, "LoginSP",
                                    "USER_NAME", name);
                            SharedPreferencesUtil.setString(_context, "LoginSP",
                                    "USER_PASSWORD", password);
                            break;
                        case NetUtil.TOKEN_INVALID:
                            //用户Token 失效
                            isTokenEnable = false;
                            MainApplication.cleanToken(WelcomeActivity.this);
                            SharedPreferencesUtil.setString(_context, "LoginSP",
                                    "USER_PASSWORD", "");

                            break;

                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onFailure(Exception e, String msg) {

                }
            });
        }

    }


    /**
     * 每次新进入APP都去提交token
     */
    private void commitToken(String accessToken) {
        // Sends the access token and MainApplication.UMDevicesToken to the msg.push method through
        // the Volley-based helper. Replies and errors are ignored.
        HashMap<String, String> topParams = new HashMap<String, String>();
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("accessToken", accessToken);
        postParams.put("device_tokens", MainApplication.UMDevicesToken);
        topParams.put("v", "v1");
        topParams.put("format", "json");
        MHttpUtil.httpRequest(this, Request.Method.POST, MainApplication.getURL(), topParams,
                "method=msg.push", postParams, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }


    /**
     * Asks the server for the latest app version, with 3-second connect and read timeouts. Any
     * failure falls through to request, so startup continues.
     */
    private void checkUpdate() {
        String url = MainApplication.getURL() + "?method=appdownload";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("format", "json")
                .addParams("v", "v1")
                .build()
                .connTimeOut(3000)
                .readTimeOut(3000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        request();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GsonUtil.getJsonFromKey(response, "msg");
                        String errorCodeStr = GsonUtil.getJsonFromKey(response, "errorcode");
                        bean = (UpdateAppBean) GsonUtil.getBeanFromJson(response, UpdateAppBean.class);

                        // Only a reply with errorcode "0" carries a version and download URL. Any
                        // other code skips the update check and goes straight to the
                        // advertisement.
                        if (errorCodeStr.equals("0")) {
                            getUpAppUrl = bean.getData().getUrl();
                            updateCode = bean.getData().getVersion();
                            // The result goes through message 2 so that statMain runs on the main
                            // thread.
                            handler.sendEmptyMessage(2);
                        } else {
                            request();
                        }
                    }

                });
    }

    /**
     * Shows the update dialog only when a server version is present and newer than the installed
     * one. Every other case continues with request.
     */
    private void statMain() {
        if (currentVersion.equals(updateCode)) {
            request();
        } else {
            if (!StringUtil.isEmpty(updateCode) && updateCode != null && !isFinishing()) {
                boolean flag = false;
                // For example, installed "2.1.0" against server "2.0.9" gives 1, so the app
                // continues without a prompt. Installed "2.0" against "2.1" gives -1, which opens
                // the dialog.
                if (compareVersion(currentVersion, updateCode) >= 0) {
                    flag = true;
                }
                if (flag) {
                    request();
                } else {
                    showUpdateDialog();
                }
            } else if (!isFinishing()) {
                request();
            }

        }
    }

    /**
     * Compares dot-separated numeric versions part by part, treating missing parts as 0. "1.2"
     * against "1.10" gives -1 at the second part, since 2 < 10, and "1.2" against "1.2.0" gives 0.
     * Every part must parse as an integer, or Integer.parseInt throws.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? Integer.parseInt(x[i]) : 0;
            int n = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * This is the one exit to MainActivity outside the guide pager. It always passes
     * isTokenEnable, and passes the ad link only when success is true, which happens when the user
     * tapped the ad.
     */
    private void Skip(boolean success) {
        Intent home = new Intent(WelcomeActivity.this, MainActivity.class);
        home.putExtra("isTokenEnable", isTokenEnable);
        if (success) {
            home.putExtra("ad", adUrl);
        }
        startActivity(home);
        finish();
    }

    /**
     * 有新版本，弹出更新对话框
     */
    private void showUpdateDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.dialog_app_update, null);
        TextView mCurrentVersion = (TextView) layout.findViewById(R.id.dialog_title_newversion);
        TextView mUpdate_content = (TextView) layout.findViewById(R.id.tv_dialog_gengxin);
        ScrollView sc = (ScrollView) layout.findViewById(R.id.content);
        sc.setVisibility(View.VISIBLE);
        TextView mCancel = (TextView) layout.findViewById(R.id.dialog_update_cancel);
        TextView mSure = (TextView) layout.findViewById(R.id.dialog_update_sure);
        // The description is set only when present; otherwise the layout's default text stays.
        if (bean.getData().getVersionDesc() != null) {
            mUpdate_content.setText(bean.getData().getVersionDesc());
        }
        mCurrentVersion.setText("检测到新版本：v" + updateCode + "是否更新？");


        // Declining the update goes straight to MainActivity. No ad request is made on this path.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Skip(false);
            }
        });
        // Opens the download URL in an external viewer. The dialog stays open, so the countdown
        // never resumes while it shows.
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getUpAppUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Touching outside cannot dismiss the dialog, so leaving it requires one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 设置dialog宽高(宽度=屏幕宽度的0.8)
        Display d = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the display width and 40% of its height. For example, on a
        // 1080 by 1920 display it is 864 by 768 pixels.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.4);
        dialog.getWindow().setAttributes(p);

    }

    /**
     * 启动服务
     */
    private void connectService() {
        Intent intent = new Intent(this, MyService.class);
        intent.setAction("com.talvetec.android.jinshang.jinyisoubu.service.MessageService");
        startService(intent);
    }

    /**
     * Fetches the opening advertisement for the buyer platform. Whether it succeeds, fails, or
     * returns bad JSON, message 1 is posted two seconds later, so the start image stays at least
     * that long and the screen always moves on.
     */
    private void request() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("format", "json");
        params.put("platform", "buyer");
        params.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=common.openadv", params, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorcode = jsonObject.getInt("errorcode");
                    switch (errorcode) {
                        case 0:
                            // If "data" or "ad" is missing, getJSONObject throws and the catch
                            // below leaves the ad fields unset.
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject ad = data.getJSONObject("ad");
                            if (ad != null) {
                                adUrl = ad.getString("href");
                                adImageUrl = ad.getString("image_url");
                            }

                            break;

                    }

                } catch (JSONException e) {

                }
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 2000);
            }


            @Override
            public void onFailure(int code, String msg) {
                Message msg1 = Message.obtain();
                msg1.what = 1;
                handler.sendMessageDelayed(msg1, 2000);
            }

            @Override
            public void onFailure(Exception e, String msg) {
                Message msg1 = Message.obtain();
                msg1.what = 1;
                handler.sendMessageDelayed(msg1, 2000);
            }
        });


    }

    /**
     * 获取窗体的宽度
     *
     * @return 窗体宽度(像素)
     */
    private int getWindowWidth() {
        // Returns the default display's width in pixels, which sizes the start image and the guide
        // pages.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    protected void showPage() {
        // Agreeing only closes the privacy dialog; denying closes this screen, and with it the
        // launch flow.
        privacyAgreementDialog = new PrivacyAgreementDialog(this);
        privacyAgreementDialog.setAgreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyAgreementDialog.dismis();
            }
        });
        privacyAgreementDialog.setDenyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        privacyAgreementDialog.show();

        views = new ArrayList<ImageView>();
        // 引导页面图片数据
        final List<Object> guideImageList = Arrays.<Object>asList(R.drawable.guide_1,
                R.drawable.guide_2, R.drawable.guide_3);
        // 初始化引导页面列表
        for (int i = 0; i < guideImageList.size(); i++) {
            ImageView view = new ImageView(this);
            // Each guide page is 1.5 times the window width tall; a 1080-pixel width gives 1620
            // pixels.
            int height = (int) Math.floor((1.5 * getWindowWidth()));
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setImageResource((Integer) guideImageList.get(i));
            // 加载图片资源
            views.add(view);
        }

        vp_welcom.setAdapter(new WelcomImageAdapter(views));
        // 从sp重新读取UiD并写回
        MainApplication.setUiD(WelcomeActivity.this, MainApplication.getUiD(WelcomeActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void requestPermission() {
        // Requests all seven permissions at once, with request code 100, only when at least one of
        // them is missing.
        String permissions[] = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE
        };
        if (!AndPermission.hasPermission(this, permissions[0],
                permissions[1], permissions[2],
                permissions[3], permissions[4],
                permissions[5], permissions[6])) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(
                            permissions[0], permissions[1], permissions[2],
                            permissions[3], permissions[4],
                            permissions[5], permissions[6])
                    .send();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's result to AndPermission, which calls listener's onSucceed or
        // onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }
}
