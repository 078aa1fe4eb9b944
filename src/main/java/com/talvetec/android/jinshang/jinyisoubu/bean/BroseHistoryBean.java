/*
 * Read-only shape of the browsing history answer: errorcode, then Data wrapping the list of
 * DataList items, each with an id, a title, price text, a unit and an image.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of history.itemget: the items the user viewed, newest first.
 */
public class BroseHistoryBean {
    private int errorcode;
    private String msg;
    private Data data;

    public int getErrorcode() {
        return errorcode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null if the answer has no list key, so test for null as well as for empty.
         */
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }
    }

    public static class DataList {
        private int item_id;
        private String title;
        /**
         * Price is text, so parse it before any arithmetic.
         */
        private String price;
        private String unit;
        private String image_default_id;

        public int getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getImage_default_id() {
            return image_default_id;
        }
    }
}
