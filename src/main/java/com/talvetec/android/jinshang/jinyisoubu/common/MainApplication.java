/*
 * Keeps the signed-in user's token and uid in preferences through SPUtil, works out the server
 * address, and holds a static reference to itself for code that has no Context. onCreate must run
 * first, since it sets that reference and fills Constants' server addresses. A user counts as
 * signed in when the token is non-empty, and tokenInvalid and loginOff clear both values so the
 * next check sees a signed-out user.
 */
package com.talvetec.android.jinshang.jinyisoubu.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.util.SPUtil;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

/**
 * 应用入口：保存登录用户的 token 和 uid（存在 SharedPreferences 里），以及服务器地址。
 */
public class MainApplication extends Application {

    private static final String KEY_TOKEN = "accessToken";
    private static final String KEY_UID = "user_id";

    /**
     * Set in onCreate and read by getURL and tokenInvalid; it is null before the Application is
     * created.
     */
    private static MainApplication instance;

    /** 友盟推送的设备 token，登录时随 msg.push 提交 */
    public static String UMDevicesToken = "";

    /** 主界面，按两次返回时由 closeActivity() 关闭 */
    public static Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before Constants.load(getURL()), because getURL falls back to
        // instance.getString and would throw while instance is still null.
        instance = this;
        activity = null;
        Constants.load(getURL());
    }

    /**
     * 服务器地址（以 /topapi/ 结尾）：系统属性 shop.server.url，没有时取资源 server_url。
     */
    public static String getURL() {
        String url = System.getProperty("shop.server.url");
        if (!StringUtil.isEmpty(url)) {
            return url;
        }
        // Reached when StringUtil.isEmpty reports the property as empty. It relies on instance, so
        // calling getURL before onCreate throws here.
        return instance.getString(R.string.server_url);
    }

    public static void setToken(Context context, String accessToken) {
        SPUtil.putString(context, KEY_TOKEN, accessToken);
    }

    /** 当前登录用户的 token，未登录时为 "" */
    public static String getToken_2(Context context) {
        return SPUtil.getString(context, KEY_TOKEN);
    }

    public static void cleanToken(Context context) {
        // Writes "" instead of removing the key, so readers get an empty token, which
        // decideIsLoginAndGetUiD treats as signed out.
        setToken(context, "");
    }

    public static void setUiD(Context context, String userId) {
        SPUtil.putString(context, KEY_UID, userId);
    }

    public static String getUiD(Context context) {
        return SPUtil.getString(context, KEY_UID);
    }

    public static void cleanUiD(Context context) {
        setUiD(context, "");
    }

    /** 已登录时返回用户 id，未登录时返回 "" */
    public static String decideIsLoginAndGetUiD(Context context) {
        // The token alone decides the login state, so a uid left behind without a token still
        // yields "".
        if (StringUtil.isEmpty(getToken_2(context))) {
            return "";
        }
        return getUiD(context);
    }

    /** 退出登录：清除 token 和 uid */
    public static void loginOff(Context context) {
        cleanToken(context);
        cleanUiD(context);
    }

    /**
     * 登录状态失效（带 token 的请求得到 errorcode 10000）：清除登录信息，回到主界面并提示重新登录。
     */
    public static void tokenInvalid() {
        // Returns early when the token is already empty. When several requests fail with 10000 at
        // once, only the first one clears the data and relaunches MainActivity.
        if (instance == null || StringUtil.isEmpty(getToken_2(instance))) {
            return;
        }
        loginOff(instance);
        Intent intent = new Intent();
        intent.setClassName(instance, instance.getPackageName() + ".ui.activity.sub.MainActivity");
        intent.putExtra("relogin", "tokenInvalid");
        // NEW_TASK is needed because the activity is started from the Application context rather
        // than from an Activity. CLEAR_TOP finishes the activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        instance.startActivity(intent);
    }

    /** 退出程序 */
    public static void closeActivity() {
        if (activity != null) {
            activity.finish();
            // Cleared after finish, so a second call does nothing.
            activity = null;
        }
    }
}
