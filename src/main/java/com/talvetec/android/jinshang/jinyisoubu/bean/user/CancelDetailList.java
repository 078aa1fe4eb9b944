/*
 * Holds one cancellation record. Only getters exist, and DataBean carries the order id, the amount
 * paid, the reason, the refund state and the created and finish times, all but the id as text.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

/**
 * Answer of trade.cancel.get: one cancellation. refunds_status is "SUCCESS" when it went through.
 */
public class CancelDetailList {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int cancel_id;
        /**
         * tid is a long, so order numbers past the int range are held without loss.
         */
        private long tid;
        private String payed_fee;
        private String reason;
        private String refunds_status;
        private String created_time;
        private String finish_time;

        public long getTid() {
            return tid;
        }

        public String getPayed_fee() {
            return payed_fee;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Compared as text: "SUCCESS".equals(getRefunds_status()) is false for a null status,
         * while calling equals on a null status would throw.
         */
        public String getRefunds_status() {
            return refunds_status;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getFinish_time() {
            return finish_time;
        }
    }
}
