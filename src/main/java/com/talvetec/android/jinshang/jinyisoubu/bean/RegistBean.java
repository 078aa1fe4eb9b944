package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * Answer of user.create (registration). Only the error code and message are read.
 */
public class RegistBean {

    private int errorcode;
    private String msg;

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
}
