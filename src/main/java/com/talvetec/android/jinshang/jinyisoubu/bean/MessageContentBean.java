/*
 * Holds one message payload of content, contentRec, resType, shop_name, shop_logo and an int
 * kfIsOnline, each read and written through plain accessors that do no checks or conversion.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

public class MessageContentBean {
    private String content;
    private String contentRec;
    private String resType;
    private String shop_name;
    private String shop_logo;
    /**
     * An int, so it reads 0 until set, while every other field here reads null until set.
     */
    private int kfIsOnline;

    public String getContent() {
        return content;
    }

    public int getKfIsOnline() {
        return kfIsOnline;
    }

    public String getContentRec() {
        return contentRec;
    }

    public String getResType() {
        return resType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKfIsOnline(int kfIsOnline) {
        this.kfIsOnline = kfIsOnline;
    }

    public void setContentRec(String contentRec) {
        this.contentRec = contentRec;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }
}
