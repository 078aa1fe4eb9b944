// Stand-in for the umeng share SDK's SHARE_MEDIA: the platforms one can share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    /** The platform's name as shown to users. */
    public String getLabel() {
        return label;
    }
}
