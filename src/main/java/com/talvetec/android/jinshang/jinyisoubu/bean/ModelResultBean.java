package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of image.modelRender: data.url is the picture of the fabric rendered on the model.
 */
public class ModelResultBean {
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
