package com.talvetec.android.jinshang.jinyisoubu.bean.user;

/** Answer of payment.pay.create: the payment for an order, and its status once paid with a pay app ("succ" when paid). */
public class CreatePaymentBean {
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
        private String payment_id;
        private String status;

        public String getPayment_id() {
            return payment_id;
        }

        public String getStatus() {
            return status;
        }
    }
}
