/*
 * Carries the bind answer: errorcode and msg at the top, then DataBean with the access token, the
 * user id and the password flag. Every field has both a getter and a setter.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of binding a QQ/WeChat account to a phone: token, user id and whether the account has a
 * password of its own (isRealPassword 0: none yet).
 */
public class BindPassBean {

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
        private String accessToken;
        /**
         * An int, while the token is a string; a missing key leaves it 0.
         */
        private int user_id;
        /**
         * Defaults to 0 when the key is missing, which reads the same as an account with no
         * password yet.
         */
        private int isRealPassword;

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

        public int getIsRealPassword() {
            return isRealPassword;
        }

        public void setIsRealPassword(int isRealPassword) {
            this.isRealPassword = isRealPassword;
        }
    }
}
