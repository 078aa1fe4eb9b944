package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of promotion.coupon.list.usercoupon: the user's coupons that can be used at a shop.
 */
public class CouponListBean {

    private int errorcode;
    private String msg;
    private Data data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }

    public static class DataBean {
        private String coupon_code;
        private String coupon_name;
        private int shop_id;
        private String shop_name;
        /** the order money from which the coupon can be used */
        private String limit_money;
        /** the money the coupon takes off */
        private String price;
        private String canuse_start_time;
        private String canuse_end_time;
        /** 1 = chosen on the coupon list (kept on the client only) */
        private int hasSelect;

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLimit_money() {
            return limit_money;
        }

        public String getPrice() {
            return price;
        }

        public String getCanuse_start_time() {
            return canuse_start_time;
        }

        public String getCanuse_end_time() {
            return canuse_end_time;
        }

        public int getHasSelect() {
            return hasSelect;
        }

        public void setHasSelect(int hasSelect) {
            this.hasSelect = hasSelect;
        }
    }
}
