/*
 * Models a seller statistics response: an int error code, a message string and a data object
 * holding five period summaries, named yesterday, before, week, month and base. The five summary
 * types all have the same eighteen string fields: stat_id and shop_id, seven pairs of *_trade and
 * *_fee values, and createtime and averPrice. Callers read the response from the top down: the
 * error code, then data, then the chosen period, then its strings. Any level can be null, and
 * nothing is parsed, summed or computed anywhere in these classes.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.io.Serializable;

/**
 * A mutable envelope that is filled one field at a time through setters, with no constructor logic
 * and no validation, so an instance with only some fields set is still a valid object here.
 */
public class StatementBean implements Serializable {

    /**
     * errorcode : 0
     * msg : 提示信息
     * data : {"yesterday":{"new_trade":"1","new_fee":"1.00","ready_trade":"1","ready_fee":"1.00","alreadytrade":"12","alreadyfee":"12.00","ready_send_trade":"2","ready_send_fee":"2.00","already_send_trade":"2","already_send_fee":"2.00","cancle_trade":"2","cancle_fee":"2.00","complete_trade":"6","complete_fee":"6.00","createtime":"1521734400","averPrice":"1.00"},"before":{"new_trade":"4","new_fee":"0.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"2","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"2","complete_fee":"0.00","createtime":"1521648000","averPrice":"0.00"},"week":{"new_trade":"6","new_fee":"12.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"0","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"4","complete_fee":"8.00","createtime":"周","averPrice":"2.00"},"month":{"new_trade":"8","new_fee":"16.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"0","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"7","complete_fee":"13.00","createtime":"月","averPrice":"1.91"},"base":{"new_trade":"10","new_fee":"20.00","ready_trade":"1","ready_fee":"1.00","alreadytrade":"12","alreadyfee":"12.00","ready_send_trade":"2","ready_send_fee":"2.00","already_send_trade":"3","already_send_fee":"2.00","cancle_trade":"2","cancle_fee":"2.00","complete_trade":"6","complete_fee":"6.00","createtime":"日期","averPrice":"1.71"}}
     */

    private int errorcode;
    /**
     * Free text returned alongside errorcode, stored as received and null when never set.
     */
    private String msg;
    private DataBean data;

    /**
     * Returns a primitive int, so a response that never set errorcode reads as 0, the same value
     * the sample shows, and a caller cannot tell a missing code from an explicit 0.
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

    /**
     * Returns null until setData has been called, so callers must check it before reaching any
     * period summary.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the five period summaries. Each has its own class even though all five declare
     * identical fields, so code that handles them must be written once per type, and a field
     * change must be repeated in all five.
     */
    public static class DataBean {
        /**
         * yesterday : {"new_trade":"1","new_fee":"1.00","ready_trade":"1","ready_fee":"1.00","alreadytrade":"12","alreadyfee":"12.00","ready_send_trade":"2","ready_send_fee":"2.00","already_send_trade":"2","already_send_fee":"2.00","cancle_trade":"2","cancle_fee":"2.00","complete_trade":"6","complete_fee":"6.00","createtime":"1521734400","averPrice":"1.00"}
         * before : {"new_trade":"4","new_fee":"0.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"2","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"2","complete_fee":"0.00","createtime":"1521648000","averPrice":"0.00"}
         * week : {"new_trade":"6","new_fee":"12.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"0","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"4","complete_fee":"8.00","createtime":"周","averPrice":"2.00"}
         * month : {"new_trade":"8","new_fee":"16.00","ready_trade":"0","ready_fee":"0.00","alreadytrade":"0","alreadyfee":"0.00","ready_send_trade":"0","ready_send_fee":"0.00","already_send_trade":"0","already_send_fee":"0.00","cancle_trade":"0","cancle_fee":"0.00","complete_trade":"7","complete_fee":"13.00","createtime":"月","averPrice":"1.91"}
         * base : {"new_trade":"10","new_fee":"20.00","ready_trade":"1","ready_fee":"1.00","alreadytrade":"12","alreadyfee":"12.00","ready_send_trade":"2","ready_send_fee":"2.00","already_send_trade":"3","already_send_fee":"2.00","cancle_trade":"2","cancle_fee":"2.00","complete_trade":"6","complete_fee":"6.00","createtime":"日期","averPrice":"1.71"}
         */
        private YesterdayBean yesterday;
        /**
         * These field names match the keys of the sample object in the comment above word for
         * word, so keep them identical when editing.
         */
        private BeforeBean before;
        private WeekBean week;
        private MonthBean month;
        private BaseBean base;

        /**
         * Each period getter returns the stored object itself, not a copy, so setters called on
         * the returned summary change what this DataBean holds.
         */
        public YesterdayBean getYesterday() {
            return yesterday;
        }

        /**
         * Replaces the whole yesterday summary, and passing null clears it so that later
         * getYesterday calls return null.
         */
        public void setYesterday(YesterdayBean yesterday) {
            this.yesterday = yesterday;
        }

        public BeforeBean getBefore() {
            return before;
        }

        public void setBefore(BeforeBean before) {
            this.before = before;
        }

        /**
         * In the sample, week carries non-digit text in createtime, so the same field is not
         * numeric in every period.
         */
        public WeekBean getWeek() {
            return week;
        }

        public void setWeek(WeekBean week) {
            this.week = week;
        }

        /**
         * As with week, the month sample holds non-digit text in createtime rather than a number.
         */
        public MonthBean getMonth() {
            return month;
        }

        public void setMonth(MonthBean month) {
            this.month = month;
        }

        /**
         * The base summary's sample also has non-digit text in createtime, listed in the class
         * comment below.
         */
        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }

        /**
         * The same eighteen fields as the other four summaries. The values listed below are those
         * of the base entry in the sample response.
         */
        public static class BaseBean {
            /**
             * new_trade : 10
             * new_fee : 20.00
             * ready_trade : 1
             * ready_fee : 1.00
             * alreadytrade : 12
             * alreadyfee : 12.00
             * ready_send_trade : 2
             * ready_send_fee : 2.00
             * already_send_trade : 3
             * already_send_fee : 2.00
             * cancle_trade : 2
             * cancle_fee : 2.00
             * complete_trade : 6
             * complete_fee : 6.00
             * createtime : 日期
             * averPrice : 1.71
             */

            private String stat_id;
            /**
             * stat_id and shop_id are absent from the sample, so they stay null whenever a
             * response leaves them out.
             */
            private String shop_id;
            /**
             * Counts such as new_trade are stored as strings, e.g. "10", unlike the int counts in
             * StatementDataBean, so arithmetic needs an explicit parse: Integer.parseInt("10")
             * gives 10, and the parse throws on null or on text such as "".
             */
            private String new_trade;
            /**
             * Fees keep two decimal places as text, e.g. "20.00". new BigDecimal("20.00") keeps
             * that scale of 2, while parsing to double may not represent every amount exactly.
             */
            private String new_fee;
            private String ready_trade;
            private String ready_fee;
            /**
             * The missing underscore in alreadytrade and alreadyfee matches the sample keys,
             * unlike ready_trade, so keep the spelling as it is.
             */
            private String alreadytrade;
            private String alreadyfee;
            private String ready_send_trade;
            private String ready_send_fee;
            private String already_send_trade;
            private String already_send_fee;
            private String cancle_trade;
            private String cancle_fee;
            private String complete_trade;
            private String complete_fee;
            /**
             * Can hold digits or plain text, as the sample values across periods show, so parse it
             * as a number only after checking which kind it is.
             */
            private String createtime;
            /**
             * Stored as received. Nothing here derives it from the fee and trade fields, so
             * changing a fee through its setter leaves averPrice as it was.
             */
            private String averPrice;

            /**
             * Getters hand back the stored reference unchanged, with no trimming, no default and
             * no replacement of null.
             */
            public String getStat_id() {
                return stat_id;
            }

            public void setStat_id(String stat_id) {
                this.stat_id = stat_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNew_trade() {
                return new_trade;
            }

            /**
             * Setters accept any string, including null, empty or non-numeric text, and no check
             * ties a trade count to its matching fee.
             */
            public void setNew_trade(String new_trade) {
                this.new_trade = new_trade;
            }

            public String getNew_fee() {
                return new_fee;
            }

            public void setNew_fee(String new_fee) {
                this.new_fee = new_fee;
            }

            public String getReady_trade() {
                return ready_trade;
            }

            public void setReady_trade(String ready_trade) {
                this.ready_trade = ready_trade;
            }

            public String getReady_fee() {
                return ready_fee;
            }

            public void setReady_fee(String ready_fee) {
                this.ready_fee = ready_fee;
            }

            public String getAlreadytrade() {
                return alreadytrade;
            }

            public void setAlreadytrade(String alreadytrade) {
                this.alreadytrade = alreadytrade;
            }

            public String getAlreadyfee() {
                return alreadyfee;
            }

            public void setAlreadyfee(String alreadyfee) {
                this.alreadyfee = alreadyfee;
            }

            public String getReady_send_trade() {
                return ready_send_trade;
            }

            public void setReady_send_trade(String ready_send_trade) {
                this.ready_send_trade = ready_send_trade;
            }

            public String getReady_send_fee() {
                return ready_send_fee;
            }

            public void setReady_send_fee(String ready_send_fee) {
                this.ready_send_fee = ready_send_fee;
            }

            public String getAlready_send_trade() {
                return already_send_trade;
            }

            public void setAlready_send_trade(String already_send_trade) {
                this.already_send_trade = already_send_trade;
            }

            public String getAlready_send_fee() {
                return already_send_fee;
            }

            public void setAlready_send_fee(String already_send_fee) {
                this.already_send_fee = already_send_fee;
            }

            /**
             * Spelled cancle as in the sample keys. A different spelling would no longer line up
             * with those keys.
             */
            public String getCancle_trade() {
                return cancle_trade;
            }

            public void setCancle_trade(String cancle_trade) {
                this.cancle_trade = cancle_trade;
            }

            public String getCancle_fee() {
                return cancle_fee;
            }

            public void setCancle_fee(String cancle_fee) {
                this.cancle_fee = cancle_fee;
            }

            public String getComplete_trade() {
                return complete_trade;
            }

            public void setComplete_trade(String complete_trade) {
                this.complete_trade = complete_trade;
            }

            public String getComplete_fee() {
                return complete_fee;
            }

            public void setComplete_fee(String complete_fee) {
                this.complete_fee = complete_fee;
            }

            /**
             * For this base summary the sample value is non-digit text rather than digits.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAverPrice() {
                return averPrice;
            }

            public void setAverPrice(String averPrice) {
                this.averPrice = averPrice;
            }
        }

        /**
         * Has the same fields and accessors as BaseBean. A field added or renamed there needs the
         * same change here and in the other three summary classes.
         */
        public static class MonthBean {
            /**
             * new_trade : 8
             * new_fee : 16.00
             * ready_trade : 0
             * ready_fee : 0.00
             * alreadytrade : 0
             * alreadyfee : 0.00
             * ready_send_trade : 0
             * ready_send_fee : 0.00
             * already_send_trade : 0
             * already_send_fee : 0.00
             * cancle_trade : 0
             * cancle_fee : 0.00
             * complete_trade : 7
             * complete_fee : 13.00
             * createtime : 月
             * averPrice : 1.91
             */

            private String stat_id;
            private String shop_id;
            /**
             * In the month sample complete_trade is "7" and complete_fee is "13.00". Both stay
             * strings and are never summed or compared by this class.
             */
            private String new_trade;
            private String new_fee;
            private String ready_trade;
            private String ready_fee;
            private String alreadytrade;
            private String alreadyfee;
            private String ready_send_trade;
            private String ready_send_fee;
            private String already_send_trade;
            private String already_send_fee;
            private String cancle_trade;
            private String cancle_fee;
            private String complete_trade;
            private String complete_fee;
            /**
             * The month sample puts non-digit text here, so a numeric parse of this field would
             * throw for that period.
             */
            private String createtime;
            private String averPrice;

            public String getStat_id() {
                return stat_id;
            }

            public void setStat_id(String stat_id) {
                this.stat_id = stat_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNew_trade() {
                return new_trade;
            }

            public void setNew_trade(String new_trade) {
                this.new_trade = new_trade;
            }

            public String getNew_fee() {
                return new_fee;
            }

            public void setNew_fee(String new_fee) {
                this.new_fee = new_fee;
            }

            public String getReady_trade() {
                return ready_trade;
            }

            public void setReady_trade(String ready_trade) {
                this.ready_trade = ready_trade;
            }

            public String getReady_fee() {
                return ready_fee;
            }

            public void setReady_fee(String ready_fee) {
                this.ready_fee = ready_fee;
            }

            public String getAlreadytrade() {
                return alreadytrade;
            }

            public void setAlreadytrade(String alreadytrade) {
                this.alreadytrade = alreadytrade;
            }

            public String getAlreadyfee() {
                return alreadyfee;
            }

            public void setAlreadyfee(String alreadyfee) {
                this.alreadyfee = alreadyfee;
            }

            public String getReady_send_trade() {
                return ready_send_trade;
            }

            public void setReady_send_trade(String ready_send_trade) {
                this.ready_send_trade = ready_send_trade;
            }

            public String getReady_send_fee() {
                return ready_send_fee;
            }

            public void setReady_send_fee(String ready_send_fee) {
                this.ready_send_fee = ready_send_fee;
            }

            public String getAlready_send_trade() {
                return already_send_trade;
            }

            public void setAlready_send_trade(String already_send_trade) {
                this.already_send_trade = already_send_trade;
            }

            public String getAlready_send_fee() {
                return already_send_fee;
            }

            public void setAlready_send_fee(String already_send_fee) {
                this.already_send_fee = already_send_fee;
            }

            public String getCancle_trade() {
                return cancle_trade;
            }

            public void setCancle_trade(String cancle_trade) {
                this.cancle_trade = cancle_trade;
            }

            public String getCancle_fee() {
                return cancle_fee;
            }

            public void setCancle_fee(String cancle_fee) {
                this.cancle_fee = cancle_fee;
            }

            /**
             * Returns the text as stored. A caller comparing counts across periods must parse each
             * one first, because string comparison puts "10" before "7": "10".compareTo("7") is
             * negative.
             */
            public String getComplete_trade() {
                return complete_trade;
            }

            public void setComplete_trade(String complete_trade) {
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
             * Returns the value exactly as set, e.g. "1.91" in the month sample, with no rounding
             * or recalculation.
             */
            public String getAverPrice() {
                return averPrice;
            }

            public void setAverPrice(String averPrice) {
                this.averPrice = averPrice;
            }
        }

        /**
         * The third copy of the summary shape. The week sample has non-digit text in createtime
         * and many zero values such as "0" and "0.00", and those zeros are still non-null strings.
         */
        public static class WeekBean {
            /**
             * new_trade : 6
             * new_fee : 12.00
             * ready_trade : 0
             * ready_fee : 0.00
             * alreadytrade : 0
             * alreadyfee : 0.00
             * ready_send_trade : 0
             * ready_send_fee : 0.00
             * already_send_trade : 0
             * already_send_fee : 0.00
             * cancle_trade : 0
             * cancle_fee : 0.00
             * complete_trade : 4
             * complete_fee : 8.00
             * createtime : 周
             * averPrice : 2.00
             */

            private String stat_id;
            private String shop_id;
            private String new_trade;
            private String new_fee;
            private String ready_trade;
            private String ready_fee;
            private String alreadytrade;
            private String alreadyfee;
            private String ready_send_trade;
            private String ready_send_fee;
            private String already_send_trade;
            private String already_send_fee;
            private String cancle_trade;
            private String cancle_fee;
            private String complete_trade;
            /**
             * Zero arrives in the sample as "0.00", not as null, so a null check alone does not
             * show that a period had no completed fees.
             */
            private String complete_fee;
            private String createtime;
            private String averPrice;

            public String getStat_id() {
                return stat_id;
            }

            public void setStat_id(String stat_id) {
                this.stat_id = stat_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Returns "6" for the week sample. Turning it into a number is left to the caller.
             */
            public String getNew_trade() {
                return new_trade;
            }

            public void setNew_trade(String new_trade) {
                this.new_trade = new_trade;
            }

            public String getNew_fee() {
                return new_fee;
            }

            public void setNew_fee(String new_fee) {
                this.new_fee = new_fee;
            }

            public String getReady_trade() {
                return ready_trade;
            }

            public void setReady_trade(String ready_trade) {
                this.ready_trade = ready_trade;
            }

            public String getReady_fee() {
                return ready_fee;
            }

            public void setReady_fee(String ready_fee) {
                this.ready_fee = ready_fee;
            }

            public String getAlreadytrade() {
                return alreadytrade;
            }

            public void setAlreadytrade(String alreadytrade) {
                this.alreadytrade = alreadytrade;
            }

            public String getAlreadyfee() {
                return alreadyfee;
            }

            public void setAlreadyfee(String alreadyfee) {
                this.alreadyfee = alreadyfee;
            }

            public String getReady_send_trade() {
                return ready_send_trade;
            }

            public void setReady_send_trade(String ready_send_trade) {
                this.ready_send_trade = ready_send_trade;
            }

            public String getReady_send_fee() {
                return ready_send_fee;
            }

            public void setReady_send_fee(String ready_send_fee) {
                this.ready_send_fee = ready_send_fee;
            }

            public String getAlready_send_trade() {
                return already_send_trade;
            }

            public void setAlready_send_trade(String already_send_trade) {
                this.already_send_trade = already_send_trade;
            }

            public String getAlready_send_fee() {
                return already_send_fee;
            }

            public void setAlready_send_fee(String already_send_fee) {
                this.already_send_fee = already_send_fee;
            }

            public String getCancle_trade() {
                return cancle_trade;
            }

            public void setCancle_trade(String cancle_trade) {
                this.cancle_trade = cancle_trade;
            }

            public String getCancle_fee() {
                return cancle_fee;
            }

            public void setCancle_fee(String cancle_fee) {
                this.cancle_fee = cancle_fee;
            }

            public String getComplete_trade() {
                return complete_trade;
            }

            public void setComplete_trade(String complete_trade) {
                this.complete_trade = complete_trade;
            }

            public String getComplete_fee() {
                return complete_fee;
            }

            public void setComplete_fee(String complete_fee) {
                this.complete_fee = complete_fee;
            }

            /**
             * For week the sample holds non-digit text here, so Long.parseLong on this value would
             * throw NumberFormatException.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAverPrice() {
                return averPrice;
            }

            public void setAverPrice(String averPrice) {
                this.averPrice = averPrice;
            }
        }

        /**
         * The fourth copy of the summary shape. In its sample createtime is all digits, unlike the
         * week, month and base samples.
         */
        public static class BeforeBean {
            /**
             * new_trade : 4
             * new_fee : 0.00
             * ready_trade : 0
             * ready_fee : 0.00
             * alreadytrade : 2
             * alreadyfee : 0.00
             * ready_send_trade : 0
             * ready_send_fee : 0.00
             * already_send_trade : 0
             * already_send_fee : 0.00
             * cancle_trade : 0
             * cancle_fee : 0.00
             * complete_trade : 2
             * complete_fee : 0.00
             * createtime : 1521648000
             * averPrice : 0.00
             */

            private String stat_id;
            private String shop_id;
            private String new_trade;
            /**
             * In the before sample new_trade is "4" while new_fee is "0.00". The class accepts
             * such pairs because it never relates one value to the other.
             */
            private String new_fee;
            private String ready_trade;
            private String ready_fee;
            private String alreadytrade;
            private String alreadyfee;
            private String ready_send_trade;
            private String ready_send_fee;
            private String already_send_trade;
            private String already_send_fee;
            private String cancle_trade;
            private String cancle_fee;
            private String complete_trade;
            private String complete_fee;
            /**
             * Holds a digit string in the sample. Any conversion of it to a time is left to
             * callers, since none happens here.
             */
            private String createtime;
            private String averPrice;

            public String getStat_id() {
                return stat_id;
            }

            public void setStat_id(String stat_id) {
                this.stat_id = stat_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNew_trade() {
                return new_trade;
            }

            public void setNew_trade(String new_trade) {
                this.new_trade = new_trade;
            }

            public String getNew_fee() {
                return new_fee;
            }

            public void setNew_fee(String new_fee) {
                this.new_fee = new_fee;
            }

            public String getReady_trade() {
                return ready_trade;
            }

            public void setReady_trade(String ready_trade) {
                this.ready_trade = ready_trade;
            }

            public String getReady_fee() {
                return ready_fee;
            }

            public void setReady_fee(String ready_fee) {
                this.ready_fee = ready_fee;
            }

            public String getAlreadytrade() {
                return alreadytrade;
            }

            public void setAlreadytrade(String alreadytrade) {
                this.alreadytrade = alreadytrade;
            }

            public String getAlreadyfee() {
                return alreadyfee;
            }

            public void setAlreadyfee(String alreadyfee) {
                this.alreadyfee = alreadyfee;
            }

            public String getReady_send_trade() {
                return ready_send_trade;
            }

            public void setReady_send_trade(String ready_send_trade) {
                this.ready_send_trade = ready_send_trade;
            }

            public String getReady_send_fee() {
                return ready_send_fee;
            }

            public void setReady_send_fee(String ready_send_fee) {
                this.ready_send_fee = ready_send_fee;
            }

            public String getAlready_send_trade() {
                return already_send_trade;
            }

            public void setAlready_send_trade(String already_send_trade) {
                this.already_send_trade = already_send_trade;
            }

            public String getAlready_send_fee() {
                return already_send_fee;
            }

            public void setAlready_send_fee(String already_send_fee) {
                this.already_send_fee = already_send_fee;
            }

            public String getCancle_trade() {
                return cancle_trade;
            }

            public void setCancle_trade(String cancle_trade) {
                this.cancle_trade = cancle_trade;
            }

            public String getCancle_fee() {
                return cancle_fee;
            }

            public void setCancle_fee(String cancle_fee) {
                this.cancle_fee = cancle_fee;
            }

            /**
             * Returns "2" for the before sample, the same text as its alreadytrade, but each is
             * kept as a separate field with no link between them.
             */
            public String getComplete_trade() {
                return complete_trade;
            }

            public void setComplete_trade(String complete_trade) {
                this.complete_trade = complete_trade;
            }

            public String getComplete_fee() {
                return complete_fee;
            }

            public void setComplete_fee(String complete_fee) {
                this.complete_fee = complete_fee;
            }

            /**
             * Digits in the before sample, so Long.parseLong succeeds here, but the same call
             * fails on the week, month or base values.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAverPrice() {
                return averPrice;
            }

            public void setAverPrice(String averPrice) {
                this.averPrice = averPrice;
            }
        }

        /**
         * The fifth copy of the summary shape. Its sample also has a digit createtime, so in the
         * sample response only yesterday and before have numeric createtime values.
         */
        public static class YesterdayBean {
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
             * createtime : 1521734400
             * averPrice : 1.00
             */

            private String stat_id;
            private String shop_id;
            private String new_trade;
            private String new_fee;
            private String ready_trade;
            private String ready_fee;
            /**
             * The yesterday sample has alreadytrade "12" and alreadyfee "12.00". Each is kept as
             * its own string, and the class holds no link between them.
             */
            private String alreadytrade;
            private String alreadyfee;
            private String ready_send_trade;
            private String ready_send_fee;
            private String already_send_trade;
            private String already_send_fee;
            private String cancle_trade;
            private String cancle_fee;
            private String complete_trade;
            private String complete_fee;
            private String createtime;
            private String averPrice;

            public String getStat_id() {
                return stat_id;
            }

            public void setStat_id(String stat_id) {
                this.stat_id = stat_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNew_trade() {
                return new_trade;
            }

            public void setNew_trade(String new_trade) {
                this.new_trade = new_trade;
            }

            public String getNew_fee() {
                return new_fee;
            }

            public void setNew_fee(String new_fee) {
                this.new_fee = new_fee;
            }

            public String getReady_trade() {
                return ready_trade;
            }

            public void setReady_trade(String ready_trade) {
                this.ready_trade = ready_trade;
            }

            public String getReady_fee() {
                return ready_fee;
            }

            public void setReady_fee(String ready_fee) {
                this.ready_fee = ready_fee;
            }

            public String getAlreadytrade() {
                return alreadytrade;
            }

            public void setAlreadytrade(String alreadytrade) {
                this.alreadytrade = alreadytrade;
            }

            public String getAlreadyfee() {
                return alreadyfee;
            }

            public void setAlreadyfee(String alreadyfee) {
                this.alreadyfee = alreadyfee;
            }

            public String getReady_send_trade() {
                return ready_send_trade;
            }

            public void setReady_send_trade(String ready_send_trade) {
                this.ready_send_trade = ready_send_trade;
            }

            public String getReady_send_fee() {
                return ready_send_fee;
            }

            public void setReady_send_fee(String ready_send_fee) {
                this.ready_send_fee = ready_send_fee;
            }

            public String getAlready_send_trade() {
                return already_send_trade;
            }

            public void setAlready_send_trade(String already_send_trade) {
                this.already_send_trade = already_send_trade;
            }

            public String getAlready_send_fee() {
                return already_send_fee;
            }

            public void setAlready_send_fee(String already_send_fee) {
                this.already_send_fee = already_send_fee;
            }

            /**
             * Returns "2" for the yesterday sample. A caller that subtracts this from other counts
             * must parse every operand first.
             */
            public String getCancle_trade() {
                return cancle_trade;
            }

            public void setCancle_trade(String cancle_trade) {
                this.cancle_trade = cancle_trade;
            }

            public String getCancle_fee() {
                return cancle_fee;
            }

            public void setCancle_fee(String cancle_fee) {
                this.cancle_fee = cancle_fee;
            }

            public String getComplete_trade() {
                return complete_trade;
            }

            public void setComplete_trade(String complete_trade) {
                this.complete_trade = complete_trade;
            }

            public String getComplete_fee() {
                return complete_fee;
            }

            public void setComplete_fee(String complete_fee) {
                this.complete_fee = complete_fee;
            }

            /**
             * A digit string in the yesterday sample. Callers that also handle the week, month or
             * base text need a fallback before any numeric parse.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * Returns "1.00" for the yesterday sample, unchanged. It is not recalculated when a
             * fee or trade setter runs.
             */
            public String getAverPrice() {
                return averPrice;
            }

            /**
             * Overwrites only this stored average. Other fields of this summary, and the same
             * fields of the other periods, are left as they were.
             */
            public void setAverPrice(String averPrice) {
                this.averPrice = averPrice;
            }
        }
    }
}
