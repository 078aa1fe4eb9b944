package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of item.itemStyle3dLst: one page of 3D styles.
 */
public class ThreeDBean {
    private int errorcode;
    private String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }

        /**
         * One style: name, price and unit, picture, and the page (url, with a query string) it opens.
         */
        public static class Items {
            private String goods_name;
            private String goods_price;
            private String unit;
            private String image_default_id;
            private String url;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getUnit() {
                return unit;
            }

            public String getImage_default_id() {
                return image_default_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
