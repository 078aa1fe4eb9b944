/*
 * Drives the account-and-password login screen, which also offers QQ and WeChat login. Two text
 * watchers keep the login button's colours in step with whether both fields hold text, and saved
 * credentials are filled in when the last successful login had the remember box ticked. A password
 * login posts the fields to the login method, while a social login goes from Umeng authorization
 * to a profile fetch to a server check of whether that account is bound. Each successful path
 * stores the token and user ID, saves the fields' text, and then picks the next screen from the
 * launching intent's "flag" extra, held in getCode and mIntent.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.geek.banner.Banner;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.ADBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.CheckUserIsBindBean;
import com.talvetec.android.jinshang.jinyisoubu.bean.LoginBean;
import com.talvetec.android.jinshang.jinyisoubu.common.Constants;
import com.talvetec.android.jinshang.jinyisoubu.common.MainApplication;
import com.talvetec.android.jinshang.jinyisoubu.service.MyService;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.base.BaseBussActivity;
import com.talvetec.android.jinshang.jinyisoubu.util.GsonUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.LoadPD;
import com.talvetec.android.jinshang.jinyisoubu.util.MHttpUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.NetUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.SharedPreferencesUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.ToastUtil;
import com.talvetec.android.jinshang.jinyisoubu.weight.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Activity_Login extends BaseBussActivity {
    private static final String TAG = "Activity_Login";
    /**
     * Fields without an access modifier are assigned by the generated binder in the same package
     * during ButterKnife.bind.
     */
    ImageView loginBack;
    ClearEditText edInputphone;
    ClearEditText edInputpass;
    ImageView clickEye;
    AutoLinearLayout alCheckLogineye;
    TextView tvKuaijieLogin;
    CheckBox loginCb;
    TextView clickForgetpass;
    TextView clickBtnLogin;
    TextView clickBtnRegist;
    TextView tvLogin;
    ImageView ivQqlogin;
    AutoLinearLayout alQqLogin;
    ImageView ivWechatLogin;
    AutoLinearLayout alWechatLogin;
    /**
     * False while the password is masked; each tap on the eye area switches the display and then
     * flips it.
     */
    private boolean mbDisplayFlg = false;
    /**
     * Read once in onCreate. When it is non-empty, back opens MainActivity on tab "0" instead of
     * returning a result to the caller.
     */
    private String checkPass;
    /**
     * Points at the most recently created login screen, or is null after that screen is destroyed.
     */
    public static Activity_Login instance;
    private Banner banner4;
    private CheckBox login_cb;
    /**
     * Follows the checkbox through the listener set in initView; saving after login reads
     * login_cb.isChecked() directly.
     */
    private boolean flag;
    /**
     * Set from the "flag" extra by each login path and compared against a fixed set of codes to
     * choose the screen shown after login.
     */
    private String getCode;
    Intent mIntent;
    /**
     * Filled by the ad response and read again on each banner tap to look up the tapped ad.
     */
    private ADBean adBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout in place; in this class setContentView is called only from
        // setCustomLayout.
        ButterKnife.bind(this);
        checkPass = getIntent().getStringExtra("checkPass");
        // Must be set before the QQ or WeChat areas are tapped, since those click cases call it
        // directly.
        umShareAPI = UMShareAPI.get(this);
        edInputphone.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each phone edit. An empty phone also clears the password and sets the
            // inactive colours, and the button gets the primary-dark background and white text
            // only when both fields are non-empty. Clearing the password here also fires the
            // password watcher, which arrives at the same inactive colours.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(edInputphone.getText().toString())) {
                    edInputpass.setText("");
                    clickBtnLogin.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    clickBtnLogin.setTextColor(Color.parseColor("#7E7E7E"));
                } else {
                    if (edInputpass.getText().toString().equals("")) {
                        clickBtnLogin.setBackgroundColor(Color.parseColor("#DDDDDD"));
                        clickBtnLogin.setTextColor(Color.parseColor("#7E7E7E"));
                    } else {
                        clickBtnLogin.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        clickBtnLogin.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        //获取输入框
        edInputpass.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirror of the phone watcher that tests the new password text s against the current
            // phone text. For example, a phone already entered plus a first password character
            // switches the button to the active colours.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    clickBtnLogin.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    clickBtnLogin.setTextColor(Color.parseColor("#7E7E7E"));
                } else {
                    if (edInputphone.getText().toString().equals("")) {
                        clickBtnLogin.setBackgroundColor(Color.parseColor("#DDDDDD"));
                        clickBtnLogin.setTextColor(Color.parseColor("#7E7E7E"));
                    } else {
                        clickBtnLogin.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        clickBtnLogin.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        // The "flag" preference is written from the checkbox on each successful login, so the
        // saved name and password are restored only if the box was ticked last time. Setting both
        // texts fires the watchers, so the button shows as active when both saved values are
        // non-empty.
        if (SPUtil.getBoolean(_context, "flag", false)) {

            loginCb.setChecked(true);
            edInputphone.setText(SharedPreferencesUtil.getString(_context, "LoginSP",
                    "USER_NAME", ""));
            edInputpass.setText(SharedPreferencesUtil.getString(_context, "LoginSP",
                    "USER_PASSWORD", ""));
        }
        // Published last, after the views and listeners are set up.
        instance = this;
    }

    @Override
    protected void setCustomLayout(Bundle savedInstanceState) {

        super.setCustomLayout(savedInstanceState);
        // Later methods and callbacks use _context for toasts, preferences and intents, so it is
        // assigned before anything else here.
        _context = this;
        setContentView(R.layout.activity_login);
        StatusUtil.setSystemStatus(this, true, true);// 是否开启全屏和是否菜单/导航栏
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#33000000"));
        // The ad response writes into banner4, which initView assigns.
        requestAD();

    }

    @Override
    protected void initView() {
        super.initView();
        StatusUtil.setNavigationBar(this, getResources().getColor(R.color.white));
        banner4 = (Banner) findViewById(R.id.banner4);

        // Looked up again even though loginCb already holds the same view.
        login_cb = (CheckBox) findViewById(R.id.login_cb);
        login_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flag = isChecked;
            }
        });


    }

    @Override
    protected void BindComponentEvent() {
        super.BindComponentEvent();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private int requestCode;

    /**
     * Posts the tapped ad's ID to the advRate method. The response and both failure callbacks are
     * empty, so the outcome of the report never changes the screen.
     */
    private void advRate(String advid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("advid", advid);
        map.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=advRate", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFailure(Exception e, String message) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so Umeng analytics sees when this screen is in
        // front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requests the ads for IDs 1 to 7 in one comma-separated parameter. The handler below uses
     * only the ap4 slot, and a failed request leaves the banner untouched.
     */
    private void requestAD() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("advid", "1,2,3,4,5,6,7");
        map.put("v", "v1");
        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=getadv", map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                // fastjson maps the whole response onto ADBean, which the banner setup and click
                // handler then walk through data, ap4, ap and adv.
                adBean = JSONObject.parseObject(response, ADBean.class);
                ImageLoader imageLoader = new ImageLoader() {
                    @Override
                    public void loadView(Context contextd, BannerEntry entry, int position, View view) {
                        // Glide loads each entry's path into the ImageView the banner supplies for
                        // that page.
                        Glide.with(contextd).load(entry.getBannerPath()).into((ImageView) view);
                    }
                };
                Banner.OnBannerClickListener onBannerClickListener = new Banner.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {

                        // position indexes ap4's adv list, the same list passed to loadImagePaths,
                        // so the tapped page and the reported ad agree. The ad's href is passed to
                        // WebViewActivity as both url and link.
                        advRate(adBean.getData().getAp4().getAdv().get(position).getId() + "");
                        Bundle bundle = new Bundle();
                        String url = adBean.getData().getAp4().getAdv().get(position).getHref();
                        bundle.putString("url", url);
                        bundle.putString("title", "webTitle");
                        bundle.putString("shared", "yes");
                        bundle.putString("link", url);
                        startActivity(WebViewActivity.class, bundle);
                    }
                };

                banner4.setBannerLoader(imageLoader);

                // The banner is made visible only when the slot's isuse equals "1"; otherwise its
                // visibility stays as the layout set it. With an empty ad list, a single ADV
                // carrying the slot's default image is shown and no click listener is added, so a
                // tap there never indexes the empty list.
                if (adBean.getData().getAp4().getAp().getIsuse().equals("1")) {
                    banner4.setVisibility(View.VISIBLE);
                    if (adBean.getData().getAp4().getAdv().size() > 0) {
                        banner4.loadImagePaths(adBean.getData().getAp4().getAdv());
                        banner4.setOnBannerClickListener(onBannerClickListener);
                    } else {
                        List<ADBean.Data.ADV> proImgs = new ArrayList<>();
                        ADBean.Data.ADV advs = new ADBean.Data.ADV();
                        advs.setImage_url(adBean.getData().getAp4().getAp().getDefault_img());
                        proImgs.add(advs);
                        banner4.loadImagePaths(proImgs);
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFailure(Exception e, String message) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // With a checkPass extra, back opens MainActivity with changTab "0" and skips the default
        // back handling. Otherwise the caller gets RESULT_OK with changTab "-1" before the screen
        // closes.
        if (!StringUtil.isEmpty(checkPass)) {
            Intent intent = new Intent(_context, MainActivity.class);
            intent.putExtra("changTab", "0");
            startActivity(intent);
            animBack();
        } else {
            Intent intent = new Intent();
            intent.putExtra("changTab", "-1");
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still refers to this instance, so destroying an older login screen
        // does not erase the reference to a newer one.
        if (instance == this) {
            instance = null;
        }
    }


    private void requestLogin() {
        // The progress dialog opened here is closed on each response path below: success, error
        // code and both failures.
        LoadPD.show(this, "");
        mIntent = getIntent();
        getCode = mIntent.getStringExtra("flag");// 接受底层传递的事件进行跳转

        // No flag extra means code "2", which routes a successful login to a RESULT_OK with
        // changTab "2".
        if (getCode == null) {
            getCode = "2";
        }
        // url and webTitle are used only by the "isweb" route.
        String url = mIntent.getStringExtra("url");// 接受底层传递的事件进行跳转
        String webTitle = mIntent.getStringExtra("webTitle");// 接受底层传递的事件

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("account", edInputphone.getText().toString());
        map.put("password", edInputpass.getText().toString());
        // deviceid is the fixed text "android", not a per-device value.
        map.put("deviceid", "android");

        NetUtil.Request(NetUtil.RequestMethod.POST, "?method=user.login",
                map, new NetUtil.RequestCallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Gson maps the response to LoginBean, and msg is read separately so that
                        // a non-zero errorcode can show it.
                        LoginBean loginBean = (LoginBean) GsonUtil.getBeanFromJson(response, LoginBean.class);
                        String msg = GsonUtil.getJsonFromKey(response, "msg");
                        if (loginBean.getErrorcode() == 0) {
                            LoadPD.close();
                            // Registers the new access token together with the push device token
                            // on the server.
                            commitToken(loginBean.getData().getAccessToken());
                            // The remember flag is saved from the checkbox at the moment of
                            // success, and onCreate reads it the next time the screen opens.
                            SPUtil.putBoolean(_context, "flag", login_cb.isChecked());
                            int user_id = loginBean.getData().getUser_id();
                            ToastUtil.showShort(_context, "登录成功");
                            //记录用户token和用户ID
                            MainApplication.setToken(_context, loginBean.getData().getAccessToken() + "");
                            MainApplication.setUiD(_context, user_id + "");
                            String token = loginBean.getData().getAccessToken() + "";

                            SharedPreferencesUtil.setBoolean(_context, "AUTO_ISCHECK", "loginCheck", true);
                            SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", true);
                            // The current field texts are saved whether or not the box is ticked;
                            // only onCreate's flag check decides whether they are shown again.
                            SharedPreferencesUtil.setString(_context, "LoginSP",
                                    "USER_NAME", edInputphone.getText().toString());
                            SharedPreferencesUtil.setString(_context, "LoginSP",
                                    "USER_PASSWORD", edInputpass.getText().toString());
                            // Routing by getCode. "2", "3" or "0" return RESULT_OK to the caller
                            // with changTab set to the code. "gocart" reuses the launching intent
                            // to open MainActivity with changTab "2", "isweb" opens the given url,
                            // "kf" opens MyChat_Activity, and "checkPass" opens MainActivity with
                            // changTab "3". Any other value is taken as an item ID and opens
                            // Activity_Commodity_Detail.
                            if (getCode.equals("2") || getCode.equals("3") || (getCode.equals("0"))) {
                                mIntent.putExtra("changTab", getCode);
                                setResult(RESULT_OK, mIntent);
                            } else if (getCode.equals("gocart")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("changTab", "2");
                                mIntent.putExtras(bundle);
                                mIntent.setClass(Activity_Login.this, MainActivity.class);
                                startActivity(mIntent);

                            } else if (getCode.equals("isweb")) {

                                Bundle bundle = new Bundle();
                                if (!StringUtil.isEmpty(webTitle)) {
                                    bundle.putString("title", webTitle);
                                }
                                // appToken is joined with & when the url already carries
                                // access_type=app; otherwise both parameters are added after ?.
                                // For a url U and token T that gives U&appToken=T or
                                // U?access_type=app&appToken=T.
                                if (url.contains("access_type=app")) {
                                    bundle.putString("url", url + "&appToken=" + MainApplication.getToken_2(_context));
                                } else {
                                    bundle.putString("url", url + "?access_type=app&appToken=" + MainApplication.getToken_2(_context));
                                }

                                startActivity(WebViewActivity.class, bundle);
                            } else if (getCode.equals("kf")) {
                                startActivity(MyChat_Activity.class, null);
                            } else if (getCode.equals("checkPass")) {
                                Intent intent = new Intent(_context, MainActivity.class);
                                intent.putExtra("changTab", "3");
                                startActivity(intent);
                                animBack();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("itemid", getCode);
                                startActivity(Activity_Commodity_Detail.class, bundle);
                            }
                            // Each successful route ends with result code 200, the same code
                            // onActivityResult below passes on when a child screen reports
                            // success.
                            setResult(200);
                            finish();
                        } else {
                            LoadPD.close();
                            ToastUtil.showShort(_context, msg);
                        }

                    }

                    // An HTTP-level failure and an exception both show the message and close the
                    // dialog opened in requestLogin.
                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showShort(_context, message);
                        LoadPD.close();

                    }

                    @Override
                    public void onFailure(Exception e, String message) {
                        ToastUtil.showShort(_context, message);
                        LoadPD.close();

                    }
                });

    }

    /**
     * Sends the access token with MainApplication.UMDevicesToken to msg.push through Volley. v and
     * format go in headParams, the response is only printed, and errors are dropped.
     */
    private void commitToken(String accessToken) {
        HashMap<String, String> headParams = new HashMap<>();


        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("device_tokens", MainApplication.UMDevicesToken);
        headParams.put("v", "v1");
        headParams.put("format", "json");
        MHttpUtil.httpRequest(Activity_Login.this, MHttpUtil.POST, MainApplication.getURL(), headParams, "method=msg.push", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                System.out.println(json);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }






    /**
     * Starts MyService with an explicit component and the MessageService action string.
     */
    private void connectService() {
        Intent intent = new Intent(_context, MyService.class);
        intent.setAction("com.talvetec.android.jinshang.jinyisoubu.service.MessageService");
        startService(intent);
    }


    /**
     * Single handler for every view the binder wires, told apart by view ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.al_check_logineye:
                // Showing switches to HideReturnsTransformationMethod and the open-eye icon, and
                // hiding switches to PasswordTransformationMethod and the closed-eye icon. For
                // example, the first tap, with mbDisplayFlg false, shows the text.
                if (!mbDisplayFlg) {
                    clickEye.setBackground(getDrawable(R.drawable.eye_open));
                    edInputpass.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());//设置密码输入框中的密码不显示成圆点，直接显示文字
                    // Keeps the cursor after the last character so typing continues at the end of
                    // the password.
                    edInputpass.setSelection(edInputpass.getText().toString().length());
                } else {
                    clickEye.setBackground(getDrawable(R.drawable.eye_close));
                    edInputpass.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());//隐藏密码输入框中的密码
                    edInputpass.setSelection(edInputpass.getText().toString().length());
                }
                mbDisplayFlg = !mbDisplayFlg;
                edInputpass.postInvalidate();
                break;
            case R.id.tv_kuaijie_login:
                Intent intentLogin = new Intent(Activity_Login.this, GetVerifyCodeActivity.class);
                // Request code 3. Any result comes back through onActivityResult, which forwards
                // it to Umeng and finishes on code 200.
                startActivityForResult(intentLogin, 3);
                break;
            case R.id.click_forgetpass:
                Bundle bundle = new Bundle();
                // The trimmed phone text goes along so the reset screen can start with it.
                bundle.putString("login_phone", edInputphone.getText().toString().trim());
                startActivity(Activity_ForgetPass.class, bundle);
                break;
            case R.id.click_btn_login:
                if (StringUtil.isEmpty(edInputphone.getText().toString()) && !StringUtil.isMobileNO(edInputphone.getText().toString())) {
                    ToastUtil.showShort(_context, "用户名输入有误");
                } else {
                    if (StringUtil.isEmpty(this.edInputpass.getText().toString())) {
                        ToastUtil.showShort(_context, "密码为空");
                    } else {
                        // requestLogin reads both fields again when it builds its request.
                        requestLogin();
                    }
                }
                break;
            case R.id.click_btn_regist:
                // Registration opens LoginActivity and this screen finishes without calling
                // setResult.
                Intent intent = new Intent(Activity_Login.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            //QQ或微信登陆
            case R.id.al_qq_login:
                //授权
                platform = SHARE_MEDIA.QQ;
                // platform is set first because umAuthListener checks this field, not its own
                // argument, to pick the ID.
                umShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.al_wechat_login:
                platform = SHARE_MEDIA.WEIXIN;
                //授权
                umShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);

                break;
            default:
                break;
        }
    }

    //umeng
    private UMShareAPI umShareAPI = null; // 分享对象
    private SHARE_MEDIA platform = null; // 平台类型
    private String user_Id, unionid, access_token, refresh_token, expires_in, name, gender, iconurl;
    private String userPhone;

    /**
     * After Umeng authorization succeeds with data, QQ uses openid and WeChat uses unionid when it
     * is non-empty, else openid, as the ID passed to getUserInfo. With null data or another
     * platform nothing further happens.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart 授权开始");
            ToastUtil.showShort(_context, "授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA p, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            if (data != null) {// 获取用户信息
                Log.d("auth callbacl", "getting data");
                if (platform == SHARE_MEDIA.QQ) {
                    getUserInfo(platform, data.get("openid"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    if (!TextUtils.isEmpty(data.get("unionid"))) {
                        getUserInfo(platform, data.get("unionid"));
                    } else {
                        getUserInfo(platform, data.get("openid"));
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA p, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA p, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fetches the platform profile, and only a completion with action 2 and non-null info
     * continues. user_Id is the unionid for WeChat and the uid otherwise. The profile goes to
     * requestCheckUserIsBind as a JSON object with uid, nickname, figureurl, openid and an id of
     * "weixin" or "qq".
     */
    private void getUserInfo(SHARE_MEDIA platform, final String openid) { // 用于获取用户信息
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) { // info为获取到的信息
                if (action == 2 && info != null) {
                    Log.e(TAG, "onComplete 授权完成");
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        user_Id = info.get("unionid");
                    } else {
                        user_Id = info.get("uid");
                    }
                    unionid = info.get("unionid");
                    access_token = info.get("access_token");
                    refresh_token = info.get("refresh_token");
                    expires_in = info.get("expires_in");
                    name = info.get("name");
                    gender = info.get("gender");
                    iconurl = info.get("iconurl");
                    ToastUtil.showShort(Activity_Login.this, "授权完成");
                    // 获取相关授权信息
                    try {
                        org.json.JSONObject object = new org.json.JSONObject();
                        object.put("uid", user_Id);
                        object.put("nickname", name);
                        object.put("figureurl", iconurl);
                        object.put("openid", openid);
                        if (platform == SHARE_MEDIA.WEIXIN) {
                            object.put("id", "weixin");
                        } else {
                            object.put("id", "qq");
                        }

                        requestCheckUserIsBind(object, user_Id, name, iconurl, openid, platform);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showShort(_context, "获取用户信息失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShort(_context, "登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showShort(_context, "登录取消");
            }
        });
    }

    /**
     * 从第三方返回Json给服务器执行登录，以下同，执行下一步操作
     *
     * @param jsonObject
     * @param user_Id
     * @param name
     * @param iconurl
     * @param openid
     * @param share_media
     */
    private void requestCheckUserIsBind(org.json.JSONObject jsonObject, final String user_Id, final String name,
                                        final String iconurl, final String openid, final SHARE_MEDIA share_media) {
        // Posts the social profile as trust_params to Constants.BindUser_Check. An unbound account
        // (binded 0) opens Activity_ForgetPass in bind mode with the profile and the flag extra
        // and leaves this screen open; a bound account logs in directly.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("format", "json");
        map.put("v", "v1");
        map.put("trust_params", jsonObject);
        map.put("deviceid", "android");
        NetUtil.Request(NetUtil.RequestMethod.POST, Constants.BindUser_Check, map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int code, String response) {
                CheckUserIsBindBean checkUserIsBindBean = (CheckUserIsBindBean) GsonUtil.getBeanFromJson(response, CheckUserIsBindBean.class);
                String msg = GsonUtil.getJsonFromKey(response, "msg");
                if (checkUserIsBindBean.getErrorcode() == 0) {
                    if (checkUserIsBindBean.getData().getBinded() == 0) {
                        //需要进行绑定操作
                        mIntent = getIntent();
                        getCode = mIntent.getStringExtra("flag");// 接受底层传递的事件进行跳转
                        Intent mIntent2 = new Intent(_context, Activity_ForgetPass.class);//绑定页面是忘记密码的页面
                        mIntent2.putExtra("userIsBind", "no");
                        mIntent2.putExtra("user_Id", user_Id);
                        mIntent2.putExtra("name", name);
                        mIntent2.putExtra("openid", openid);
                        mIntent2.putExtra("figureurl", iconurl);
                        // The flag extra is forwarded exactly as read, null included, since no
                        // default is applied on this branch.
                        mIntent2.putExtra("flag", getCode);
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            //绑定页面进行微信绑定
                            mIntent2.putExtra("share_media", "weixin");
                        } else {
                            //绑定页面进行QQ绑定
                            mIntent2.putExtra("share_media", "qq");
                        }

                        startActivity(mIntent2);

                    } else {
                        //已绑定，直接登录
                        mIntent = getIntent();
                        getCode = mIntent.getStringExtra("flag");// 接受底层传递的事件进行跳转
                        // Same default and routing as requestLogin, but this path does not call
                        // commitToken or set result 200 before finishing.
                        if (getCode == null) {
                            getCode = "2";
                        }

                        String url = mIntent.getStringExtra("url");// 接受底层传递的事件进行跳转
                        String webTitle = mIntent.getStringExtra("webTitle");// 接受底层传递的事件
                        SPUtil.putBoolean(_context, "flag", login_cb.isChecked());
                        int user_id = checkUserIsBindBean.getData().getUser_id();
                        ToastUtil.showShort(_context, "登录成功");
                        //记录用户token和用户ID
                        MainApplication.setToken(_context, checkUserIsBindBean.getData().getAccessToken() + "");
                        MainApplication.setUiD(_context, user_id + "");
                        String token = checkUserIsBindBean.getData().getAccessToken() + "";

                        SharedPreferencesUtil.setBoolean(_context, "AUTO_ISCHECK", "loginCheck", true);
                        SharedPreferencesUtil.setBoolean(_context, "LoginChecked", "loginCheck", true);
                        // Saves whatever the phone and password fields hold at this moment, which
                        // can be empty text after a social login.
                        SharedPreferencesUtil.setString(_context, "LoginSP",
                                "USER_NAME", edInputphone.getText().toString());
                        SharedPreferencesUtil.setString(_context, "LoginSP",
                                "USER_PASSWORD", edInputpass.getText().toString());
                        if (getCode.equals("2") || getCode.equals("3") || (getCode.equals("0"))) {
                            mIntent.putExtra("changTab", getCode);
                            setResult(RESULT_OK, mIntent);
                        } else if (getCode.equals("gocart")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("changTab", "2");
                            mIntent.putExtras(bundle);
                            mIntent.setClass(Activity_Login.this, MainActivity.class);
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
                        } else if (getCode.equals("checkPass")) {
                            Intent intent = new Intent(_context, MainActivity.class);
                            intent.putExtra("changTab", "3");
                            startActivity(intent);
                            animBack();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("itemid", getCode);
                            startActivity(Activity_Commodity_Detail.class, bundle);
                        }
                        finish();

                    }
                } else {
                    ToastUtil.showShort(_context, msg);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Closes the loading dialog and shows the message; a successful response with a
                // non-zero errorcode only shows msg.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // userPhone keeps its earlier value when a result carries no data.
        if (data != null) {
            userPhone = data.getStringExtra("userPhone");
        }
        // Only request code 0 writes the returned phone into the phone field.
        if (requestCode == 0) {
            if (!StringUtil.isEmpty(userPhone)) {
                edInputphone.setText(userPhone);
            }
        }
        //umeng
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Umeng receives the result first so its authorization callbacks can run. A child that
        // finishes with 200 then makes this screen finish with 200 as well, which passes success
        // back to its own caller.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
