package com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.user;

/**
 * Answer of user.logout: errorcode (0 = logged out) and msg.
 */
public class Activity_UserExit {
    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
