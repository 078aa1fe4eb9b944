/*
 * Holds a status code, a message and a DataBean whose only field is the source string of the
 * uploaded picture. Every field has a getter and a setter. SearchClothResultBean's DataBean has a
 * field of the same name.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.home;

/**
 * image.searchUpload 的返回：上传的以图搜图图片地址（data.source）。
 */
public class SearchUploadBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
