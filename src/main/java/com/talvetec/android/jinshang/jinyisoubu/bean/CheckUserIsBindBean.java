package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of the QQ/WeChat login check: binded 0 means the account must first be bound to a phone,
 * otherwise the token and user id of the bound account.
 */
public class CheckUserIsBindBean {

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
        private int binded;
        private String accessToken;
        private int user_id;

        public int getBinded() {
            return binded;
        }

        public void setBinded(int binded) {
            this.binded = binded;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
