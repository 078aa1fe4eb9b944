/*
 * Carries only a status code and a message, both read-only, with no data part.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.cart;

/** Answer of cart.update. */
public class CartUpdateBean {
    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
