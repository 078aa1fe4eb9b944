/*
 * Carries a status code, a message and a nested DataBean whose one field is the payment id, all
 * read through getters only.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

/** Answer of trade.create: the payment made for the new orders. */
public class TradeCreateBean {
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
        /**
         * Kept as a String rather than a number.
         */
        private String payment_id;

        public String getPayment_id() {
            return payment_id;
        }
    }
}
