/*
 * One shape serves several favourite calls: errorcode and msg, then DataBean with a page of
 * ListBean items and PagersBean for the total. Answers that carry no data leave it null, so
 * callers look at errorcode before touching data.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/** Answer of the item favourites calls: member.favorite.item.list gives the page of collected items, add/remove only the errorcode. */
public class CollectBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no data list, as with add and remove; check it before
         * iterating.
         */
        private List<ListBean> list;
        private PagersBean pagers;

        public List<ListBean> getList() {
            return list;
        }

        public PagersBean getPagers() {
            return pagers;
        }

        public static class ListBean {
            private int item_id;
            private String goods_name;
            private String goods_price;
            private String unit;
            private String image_default_id;

            public int getItem_id() {
                return item_id;
            }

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
        }

        public static class PagersBean {
            /**
             * The total across all pages, not the size of list; if pages held 20 items, a total of
             * 45 would mean three pages.
             */
            private int total;

            public int getTotal() {
                return total;
            }
        }
    }
}
