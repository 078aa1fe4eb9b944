/*
 * Collects the request paths and page addresses the app uses. The NetUtil entries are fixed
 * "?method=..." suffixes that need no server address. The three OkHttp addresses are non-final
 * statics that stay null until load() writes them.
 */
package com.talvetec.android.jinshang.jinyisoubu.common;

/**
 * 接口地址和常量。
 * 服务器接口（NetUtil.Request）写作相对的 "?method=..."；OkHttp 直接请求的地址以服务器地址开头，
 * 由 MainApplication 启动时按 MainApplication.getURL() 填好。
 */
public class Constants {

    /* ---------- NetUtil 接口 ---------- */
    /** 快捷登录（手机号 + 验证码） */
    public static final String KuaiJie_Login = "?method=user.loginShouji";
    /** 第三方登录：查询该第三方帐号是否已绑定 */
    public static final String BindUser_Check = "?method=user.trustlogin.check";
    /** 第三方登录：绑定手机号 */
    public static final String BindUser = "?method=user.trustlogin.bind";
    /** 设置登录密码 */
    public static final String setPassword = "?method=member.security.setLoginPassword";
    /** 加密商品：校验查看密码 */
    public static final String DecodePass = "?method=item.secrecy.check";
    /** 分类筛选条件 */
    public static final String GetFilter = "?method=item.search.filter";
    /** 个人中心弹框提示 */
    public static final String TiShi = "?method=member.tips";

    /* ---------- OkHttp 直接请求的地址（服务器地址 + 接口） ---------- */
    /** 图片上传（base64） */
    public static String ImgUpLoad;
    /** 聊天上传图片、语音 */
    public static String Chat_UpImgOrAudio_Url;
    /** 离线消息 */
    public static String request_OfflineMessage;

    /* ---------- wap 页面 ---------- */
    /** 面料百科 */
    public static final String BaiKe = "https://app.shop.example/wap/baike.html?access_type=app";
    /** 取消订单详情，后面接 cancel_id */
    public static final String CancelDetail = "https://app.shop.example/wap/member-cancel-detail.html?cancel_id=";

    /** 按服务器地址填好地址常量 */
    static void load(String server) {
        // load is package-private and is called from MainApplication.onCreate, so these three
        // fields read as null before the Application starts. With a server address ending in
        // /topapi/, ImgUpLoad becomes that address followed by ?method=upload.
        ImgUpLoad = server + "?method=upload";
        Chat_UpImgOrAudio_Url = server + "?method=chat.upload";
        request_OfflineMessage = server + "?method=chat.offlineMessage";
    }
}
