/*
 * A data holder with getters and setters for a result code and a message. The code stays 0 and the
 * message stays null until they are set.
 */
package com.talvetec.android.jinshang.jinyisoubu.util;

/**
 * 只看结果的返回：errorcode（0 为成功）和 msg。
 */
public class ResultBean {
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
