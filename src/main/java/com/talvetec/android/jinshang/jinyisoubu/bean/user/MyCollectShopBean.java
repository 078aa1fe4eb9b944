/*
 * Holds a page of favourite shops. DataBean pairs the page's list of ListBean entries with
 * pagers.total, and each entry exposes a shop's id, name and logo through getters.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

import java.util.List;

/**
 * Answer of member.favorite.shop.list: one page of favourite shops and the total count.
 */
public class MyCollectShopBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private PagersBean pagers;

        public List<ListBean> getList() {
            return list;
        }

        public PagersBean getPagers() {
            return pagers;
        }

        public static class PagersBean {
            /**
             * total counts every favourite across all pages, not just this one. For example, a
             * total of 25 with pages of 10 means three pages.
             */
            private int total;

            public int getTotal() {
                return total;
            }
        }

        public static class ListBean {
            private int snotify_id;
            /**
             * shop_id is an int here, while the shop beans under bean.home hold shop_id as a
             * String, so comparing ids across them needs a conversion.
             */
            private int shop_id;
            private String shop_name;
            private String shop_logo;

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }
        }
    }
}
