/*
 * Carries only errorcode and msg, because the removal answer has no data part to hold.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

/** Answer of member.favorite.item.remove and member.favorite.shop.remove. */
public class DeleteCollectBean {
    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
