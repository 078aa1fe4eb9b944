/*
 * Holds one page of item search results: a status code, a message and a DataBean whose list has
 * one ListBean per item. Each item has an id, title, price, unit, sales count, secrecy_type and
 * default image. Every field has a getter and a setter. No total count or page number is kept, so
 * a caller paging through results can judge the end only from the size of list.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.classify;

import java.util.List;

/**
 * item.search 的返回：一页商品（data.list）。
 */
public class FenLei_ItemSearchBean {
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
         * Null when data carries no list, so callers should handle both a missing list and an
         * empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int item_id;
            private String title;
            /**
             * Price is text while sold_quantity is an int, so sorting by price needs parsing but
             * sorting by sales does not.
             */
            private String price;
            private String unit;
            private int sold_quantity;
            /**
             * Kept as raw text; this class defines no values for it.
             */
            private String secrecy_type;
            private String image_default_id;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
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

            public int getSold_quantity() {
                return sold_quantity;
            }

            public void setSold_quantity(int sold_quantity) {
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
}
