/*
 * Holds a page of cancelled orders. The envelope wraps DataBean, whose list has one ListBean per
 * cancellation with its order id, shop contact details, amount, refund state and reason, and the
 * goods as OrderBean entries. Only getters exist, and unset fields stay null or 0.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

import java.util.List;

/**
 * Answer of trade.cancel.list: one page of the user's cancelled orders.
 */
public class UserCancelList {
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
        private int count;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One cancellation: refunds_status is the refund state text, payed_fee the amount paid.
         */
        public static class ListBean {
            private int cancel_id;
            /**
             * A long, so order numbers past the int range are kept whole.
             */
            private long tid;
            private int shop_id;
            private String shopname;
            private String shop_logo;
            private String shop_mobile;
            /**
             * The amount as text. Adding amounts across entries needs parsing, and this class does
             * no rounding.
             */
            private String payed_fee;
            private String refunds_status;
            private String reason;
            /**
             * The goods of the cancelled trade. getOrder() returns null when the list was never
             * set.
             */
            private List<OrderBean> order;

            public int getCancel_id() {
                return cancel_id;
            }

            public long getTid() {
                return tid;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_mobile() {
                return shop_mobile;
            }

            public String getPayed_fee() {
                return payed_fee;
            }

            public String getRefunds_status() {
                return refunds_status;
            }

            public List<OrderBean> getOrder() {
                return order;
            }

            public static class OrderBean {
                private String title;
                private String pic_path;
                /**
                 * The quantity as text, for example "3", so any arithmetic on it needs a parse
                 * that tolerates null.
                 */
                private String num;

                public String getTitle() {
                    return title;
                }

                public String getPic_path() {
                    return pic_path;
                }

                public String getNum() {
                    return num;
                }
            }
        }
    }
}
