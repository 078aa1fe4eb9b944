/*
 * Holds the parsed reply of the in-shop item search. It has the error code and message, then under
 * data the shop's category tree, the items of the current page, and a Pagers object. Each Shopcat
 * carries a list of Child subcategories. Each Child has an is_check flag that the reply can send
 * and setIs_check can change later. Item values, prices and counts included, are all kept as the
 * Strings that were received.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import java.util.List;

/**
 * item.shop.search 的返回：店铺分类（shopcat，含子分类 children）、一页商品（items）和总数（pagers.total）。
 */
public class StoreItemBean {

    private int errorcode;
    private String msg;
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
        private List<Shopcat> shopcat;
        private List<Item> items;
        /**
         * total counts matches over all pages, not items.size(). Comparing the items loaded so far
         * with total tells whether more pages remain, e.g. 20 loaded of a total of 25 means one
         * more request.
         */
        private Pagers pagers;

        public List<Shopcat> getShopcat() {
            return shopcat;
        }

        public void setShopcat(List<Shopcat> shopcat) {
            this.shopcat = shopcat;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public Pagers getPagers() {
            return pagers;
        }

        public void setPagers(Pagers pagers) {
            this.pagers = pagers;
        }
    }

    public static class Pagers {
        /**
         * Left at the int default 0 when the reply carries no total.
         */
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class Shopcat {
        private String cat_id;
        private String cat_name;
        /**
         * Stays null when the key is absent, so a category without subcategories may give null
         * rather than an empty list.
         */
        private List<Child> children;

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

        public List<Child> getChildren() {
            return children;
        }

        public void setChildren(List<Child> children) {
            this.children = children;
        }
    }

    public static class Child {
        private String cat_id;
        private String cat_name;
        /**
         * Starts as false until the JSON or setIs_check sets it. The getter is called isIs_check
         * because the field keeps the key's is_ prefix.
         */
        private boolean is_check;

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

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }
    }

    public static class Item {
        private String item_id;
        private String title;
        /**
         * price and sold_quantity are Strings. Parse them first, e.g. new BigDecimal("12.50"),
         * before doing any arithmetic.
         */
        private String price;
        private String unit;
        private String sold_quantity;
        /**
         * "1" 不保密（显示图片），其他为保密
         */
        private String secrecy_type;
        private String image_default_id;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSold_quantity() {
            return sold_quantity;
        }

        public void setSold_quantity(String sold_quantity) {
            this.sold_quantity = sold_quantity;
        }

        public String getSecrecy_type() {
            return secrecy_type;
        }

        public void setSecrecy_type(String secrecy_type) {
            this.secrecy_type = secrecy_type;
        }

        public String getImage_default_id() {
            return image_default_id;
        }

        public void setImage_default_id(String image_default_id) {
            this.image_default_id = image_default_id;
        }
    }
}
