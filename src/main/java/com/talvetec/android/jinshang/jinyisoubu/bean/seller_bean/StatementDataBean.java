/*
 * Models a statistics response whose data is a list of summary rows rather than named period
 * objects: an int error code, a message and a List of DataBean. Each row keeps counts and ids as
 * int, and fees, averPrice and createtime as strings, matching the sample, where counts are bare
 * numbers and fees are quoted. Rows carry nothing to tell them apart except createtime text and
 * their place in the list, and the class neither orders nor indexes them.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.io.Serializable;
import java.util.List;

/**
 * Both the envelope and its row type implement Serializable, so an instance can be written with
 * Java serialization as long as the List placed in data is itself serializable, as ArrayList is.
 */
public class StatementDataBean implements Serializable {

    /**
     * errorcode : 0
     * msg : 提示信息
     * data : [{"new_trade":1,"new_fee":"1.00","ready_trade":1,"ready_fee":"1.00","alreadytrade":12,"alreadyfee":"12.00","ready_send_trade":2,"ready_send_fee":"2.00","already_send_trade":2,"already_send_fee":"2.00","cancle_trade":2,"cancle_fee":"2.00","complete_trade":6,"complete_fee":"6.00","createtime":"2","averPrice":"1.00"},{"new_trade":4,"new_fee":"0.00","ready_trade":0,"ready_fee":"0.00","alreadytrade":2,"alreadyfee":"0.00","ready_send_trade":0,"ready_send_fee":"0.00","already_send_trade":0,"already_send_fee":"0.00","cancle_trade":0,"cancle_fee":"0.00","complete_trade":2,"complete_fee":"0.00","createtime":"1","averPrice":"0.00"},{"new_trade":7,"new_fee":"14.00","ready_trade":0,"ready_fee":"0.00","alreadytrade":4,"alreadyfee":"10.00","ready_send_trade":0,"ready_send_fee":"0.00","already_send_trade":0,"already_send_fee":"0.00","cancle_trade":0,"cancle_fee":"0.00","complete_trade":4,"complete_fee":"8.00","createtime":"本周","averPrice":"2.00"},{"new_trade":9,"new_fee":"18.00","ready_trade":0,"ready_fee":"0.00","alreadytrade":8,"alreadyfee":"22.00","ready_send_trade":0,"ready_send_fee":"1.00","already_send_trade":1,"already_send_fee":"10.00","cancle_trade":0,"cancle_fee":"0.00","complete_trade":7,"complete_fee":"13.00","createtime":"本月","averPrice":"1.79"},{"new_trade":11,"new_fee":"22.00","ready_trade":1,"ready_fee":"1.00","alreadytrade":14,"alreadyfee":"35.00","ready_send_trade":2,"ready_send_fee":"3.00","already_send_trade":2,"already_send_fee":"20.00","cancle_trade":2,"cancle_fee":"2.00","complete_trade":8,"complete_fee":"15.00","createtime":"本年","averPrice":"1.88"}]
     */

    private int errorcode;
    private String msg;
    /**
     * Null until setData runs, and it can also hold an empty list, so callers should handle both
     * cases before iterating.
     */
    private List<DataBean> data;

    /**
     * A primitive int, so a response that never set errorcode reads as 0.
     */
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One summary row. Unlike the StatementBean summaries, it implements Serializable and uses int
     * for its counts and ids.
     */
    public static class DataBean implements Serializable {
        /**
         * new_trade : 1
         * new_fee : 1.00
         * ready_trade : 1
         * ready_fee : 1.00
         * alreadytrade : 12
         * alreadyfee : 12.00
         * ready_send_trade : 2
         * ready_send_fee : 2.00
         * already_send_trade : 2
         * already_send_fee : 2.00
         * cancle_trade : 2
         * cancle_fee : 2.00
         * complete_trade : 6
         * complete_fee : 6.00
         * createtime : 2
         * averPrice : 1.00
         */

        private int new_trade;
        /**
         * Fees stay as text such as "14.00". Only the count fields and the two ids are int.
         */
        private String new_fee;
        private int ready_trade;
        private String ready_fee;
        private int alreadytrade;
        private String alreadyfee;
        private int ready_send_trade;
        private String ready_send_fee;
        private int already_send_trade;
        private String already_send_fee;
        private int cancle_trade;
        private String cancle_fee;
        private int complete_trade;
        private String complete_fee;
        /**
         * Sample rows hold "2" and "1" here as well as non-digit text, so this field cannot be
         * parsed as a number for every row.
         */
        private String createtime;
        private String averPrice;
        /**
         * shop_id and stat_id are absent from the sample, and as ints they read 0 when absent, not
         * null.
         */
        private int shop_id;
        private int stat_id;

        /**
         * Returns the primitive directly, so totals need no parsing: summing the sample rows gives
         * 1 + 4 + 7 + 9 + 11 = 32.
         */
        public int getNew_trade() {
            return new_trade;
        }

        public void setNew_trade(int new_trade) {
            this.new_trade = new_trade;
        }

        public String getNew_fee() {
            return new_fee;
        }

        public void setNew_fee(String new_fee) {
            this.new_fee = new_fee;
        }

        public int getReady_trade() {
            return ready_trade;
        }

        public void setReady_trade(int ready_trade) {
            this.ready_trade = ready_trade;
        }

        public String getReady_fee() {
            return ready_fee;
        }

        public void setReady_fee(String ready_fee) {
            this.ready_fee = ready_fee;
        }

        public int getAlreadytrade() {
            return alreadytrade;
        }

        public void setAlreadytrade(int alreadytrade) {
            this.alreadytrade = alreadytrade;
        }

        public String getAlreadyfee() {
            return alreadyfee;
        }

        public void setAlreadyfee(String alreadyfee) {
            this.alreadyfee = alreadyfee;
        }

        public int getReady_send_trade() {
            return ready_send_trade;
        }

        public void setReady_send_trade(int ready_send_trade) {
            this.ready_send_trade = ready_send_trade;
        }

        public String getReady_send_fee() {
            return ready_send_fee;
        }

        public void setReady_send_fee(String ready_send_fee) {
            this.ready_send_fee = ready_send_fee;
        }

        public int getAlready_send_trade() {
            return already_send_trade;
        }

        public void setAlready_send_trade(int already_send_trade) {
            this.already_send_trade = already_send_trade;
        }

        public String getAlready_send_fee() {
            return already_send_fee;
        }

        public void setAlready_send_fee(String already_send_fee) {
            this.already_send_fee = already_send_fee;
        }

        public int getCancle_trade() {
            return cancle_trade;
        }

        public void setCancle_trade(int cancle_trade) {
            this.cancle_trade = cancle_trade;
        }

        public String getCancle_fee() {
            return cancle_fee;
        }

        public void setCancle_fee(String cancle_fee) {
            this.cancle_fee = cancle_fee;
        }

        public int getComplete_trade() {
            return complete_trade;
        }

        public void setComplete_trade(int complete_trade) {
            this.complete_trade = complete_trade;
        }

        public String getComplete_fee() {
            return complete_fee;
        }

        public void setComplete_fee(String complete_fee) {
            this.complete_fee = complete_fee;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Returned as the text received, e.g. "1.79" in one sample row. Nothing here recomputes it
         * from the fee or trade fields.
         */
        public String getAverPrice() {
            return averPrice;
        }

        public void setAverPrice(String averPrice) {
            this.averPrice = averPrice;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getStat_id() {
            return stat_id;
        }

        /**
         * Sets only this row's id. No uniqueness across the list is checked.
         */
        public void setStat_id(int stat_id) {
            this.stat_id = stat_id;
        }
    }
}
