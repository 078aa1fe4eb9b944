package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

/**
 * Answer of an image upload (Constants.ImgUpLoad): the URL the uploaded picture is served at.
 */
public class SelverImgListBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
