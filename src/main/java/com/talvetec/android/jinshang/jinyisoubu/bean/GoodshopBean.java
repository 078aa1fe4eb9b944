/*
 * Holds one page of the good-shop list: errorcode and msg, then Data whose lst holds one ItemData
 * per shop. Each ItemData pairs shop_id and shop_image with Shopinfo (name and introduction), a
 * list of CatthreItem categories and an ItemsList whose list holds the Item goods. All ids and
 * prices are strings, and every class has getters and setters, so the same objects can be filled
 * by parsing and edited later.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.ArrayList;

/**
 * shop.goodshop 的返回：一页优质店铺（lst），每个店铺带店铺信息、几个三级分类和几件商品。
 */
public class GoodshopBean {

    /**
     * 0 when the key is absent, since int fields start at 0.
     */
    private int errorcode;
    private String msg;
    /**
     * Null when the answer has no data object.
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
        /**
         * Null when the key is missing and empty when it is present with no shops; a caller paging
         * through results should treat both as no rows.
         */
        private ArrayList<ItemData> lst;

        public ArrayList<ItemData> getLst() {
            return lst;
        }

        public void setLst(ArrayList<ItemData> lst) {
            this.lst = lst;
        }
    }

    public static class ItemData {
        /**
         * shop_id is a string here, so pass it on as text or parse it before any numeric use.
         */
        private String shop_id;
        private String shop_image;
        private Shopinfo shopinfo;
        /**
         * Null when the shop has no catthree key; each CatthreItem carries a category id and a
         * name as strings.
         */
        private ArrayList<CatthreItem> catthree;
        /**
         * A wrapper object, not a list: the goods are in ItemsList.list, so two null checks are
         * needed, first on getItemsList() and then on getList().
         */
        private ItemsList itemsList;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_image() {
            return shop_image;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public Shopinfo getShopinfo() {
            return shopinfo;
        }

        public void setShopinfo(Shopinfo shopinfo) {
            this.shopinfo = shopinfo;
        }

        public ArrayList<CatthreItem> getCatthree() {
            return catthree;
        }

        public void setCatthree(ArrayList<CatthreItem> catthree) {
            this.catthree = catthree;
        }

        public ItemsList getItemsList() {
            return itemsList;
        }

        public void setItemsList(ItemsList itemsList) {
            this.itemsList = itemsList;
        }
    }

    public static class Shopinfo {
        private String shop_name;
        private String companyIntroduction;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCompanyIntroduction() {
            return companyIntroduction;
        }

        public void setCompanyIntroduction(String companyIntroduction) {
            this.companyIntroduction = companyIntroduction;
        }
    }

    public static class CatthreItem {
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

    public static class ItemsList {
        /**
         * Null if the answer has no list inside itemsList.
         */
        private ArrayList<Item> list;

        public ArrayList<Item> getList() {
            return list;
        }

        public void setList(ArrayList<Item> list) {
            this.list = list;
        }

        public static class Item {
            /**
             * item_id is a string, so a caller that needs a number parses it, e.g.
             * Integer.parseInt("123") gives 123.
             */
            private String item_id;
            private String title;
            /**
             * Price text such as "9.90", parsed only when a number is needed.
             */
            private String price;
            private String unit;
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

            public String getImage_default_id() {
                return image_default_id;
            }

            public void setImage_default_id(String image_default_id) {
                this.image_default_id = image_default_id;
            }
        }
    }
}
