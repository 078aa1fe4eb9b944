/*
 * Holds the answer of a shop search as an envelope (errorcode, msg) around DataBean, whose shops
 * list carries one ShopsBean per shop found. The per-shop fields match ShopListMore_Bean's
 * ListBean except that there is no shop_link, and DataBean has no count, so a search page gives
 * neither a total nor a web link. Getters and setters pass values through unchanged, and unset
 * fields stay null or 0.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.home;

import java.util.List;

/**
 * item.search 以 type=shop 搜索店铺的返回。
 */
public class ShopSearchResultBean {

    private int errorcode;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getShops() returns null when shops was never set, so code that iterates it needs a null
         * check as well as handling an empty list.
         */
        private List<ShopsBean> shops;

        public List<ShopsBean> getShops() {
            return shops;
        }

        public void setShops(List<ShopsBean> shops) {
            this.shops = shops;
        }

        public static class ShopsBean {
            private String shop_id;
            private String shop_name;
            private String shop_logo;
            private String shop_descript;
            /**
             * "cat" 旗舰店，其他为普通店铺
             */
            private String shop_type;
            /**
             * Text, like the stars of ShopListMore_Bean; any numeric use needs a parse that
             * tolerates null.
             */
            private String stars;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_descript() {
                return shop_descript;
            }

            public void setShop_descript(String shop_descript) {
                this.shop_descript = shop_descript;
            }

            public String getShop_type() {
                // Returns the raw text. To tell a flagship shop from an ordinary one, compare it
                // with "cat"; writing "cat".equals(value) also lets a null value count as ordinary
                // without throwing.
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }
        }
    }
}
