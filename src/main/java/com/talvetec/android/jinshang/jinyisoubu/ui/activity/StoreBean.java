/*
 * Holds the parsed reply of the shop front request. It has an error code and message at the top
 * and, under data, one Shopdata with the shop's id, name, star rating, banner and logo. Data also
 * holds a list of Shopcat categories, each an id and a name. Field names keep the reply's JSON
 * keys as they stand, such as shop_name, so the parser can match them by name.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import java.util.List;

/**
 * shop.index 的返回：店铺信息（shopdata）和店铺分类（shopcat）。由 fastjson 解析，所以类和 getter/setter 都是 public。
 */
public class StoreBean {

    private int errorcode;
    private String msg;
    /**
     * Stays null when the reply has no data object, so check it before reading shopdata or
     * shopcat.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Shopdata shopdata;
        private List<Shopcat> shopcat;

        public Shopdata getShopdata() {
            return shopdata;
        }

        public void setShopdata(Shopdata shopdata) {
            this.shopdata = shopdata;
        }

        public List<Shopcat> getShopcat() {
            return shopcat;
        }

        public void setShopcat(List<Shopcat> shopcat) {
            this.shopcat = shopcat;
        }
    }

    /**
     * Every value here, ids and stars included, is kept as a String, so it must be parsed before
     * any comparison or sorting, e.g. Float.parseFloat("4.0") gives 4.0.
     */
    public static class Shopdata {
        private String shop_id;
        private String shop_name;
        /**
         * "1.0" .. "4.0"
         */
        private String stars;
        /**
         * banner and shop_logo keep the image references exactly as the reply sends them.
         */
        private String banner;
        private String shop_logo;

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

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }
    }

    /**
     * Uses the same cat_id and cat_name keys as StoreItemBean.Shopcat, but has no children list.
     */
    public static class Shopcat {
        private String cat_id;
        private String cat_name;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
