package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * One chat message as the chat list shows it. type 1 = received (left, with the sender's header and
 * shop name), 2 = sent (right). It holds text (content), a picture (imageUrl), a voice recording
 * (filepath, voiceTime in ms) or a shared item card (share*). sendState 3 = sending, 5 = done.
 */
public class MessageInfo {
    private int type;
    private String content;
    private String filepath;
    private long voiceTime;
    private String imageUrl;
    private String header;
    private String shopName;
    private int sendState;
    private String shareimg;
    private String shareTitle;
    private String sharePrice;
    /** true once the shared item card has been sent, false while it only offers to be sent */
    private boolean shareIsSend;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
    }

    public boolean isShareIsSend() {
        return shareIsSend;
    }

    public void setShareIsSend(boolean shareIsSend) {
        this.shareIsSend = shareIsSend;
    }
}
