/*
 * Holds a status code and a list of similar items, each with an int item_id, title, price, unit
 * and default image. The class has getters but no setters, so outside code can only read the
 * values.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.ArrayList;

/** Answer of item.similar: items like the one shown. */
public class SimilarBean {
    private int errorcode;
    private ArrayList<DataBean> data;

    public int getErrorcode() {
        return errorcode;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int item_id;
        private String title;
        /**
         * Price is a String, so sorting or adding prices needs parsing first.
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
