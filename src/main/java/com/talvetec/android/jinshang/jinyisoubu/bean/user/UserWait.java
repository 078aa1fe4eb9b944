/*
 * Holds a page of trades. DataBean carries the page's list and pagers.total; each ListBean is one
 * trade with its state, amount, shop details and rating flag, and each OrderBean is one line of
 * that trade. Only getters exist, so an int field missing from the answer reads as 0 and a missing
 * string or list reads as null.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

import java.util.List;

/**
 * Answer of trade.list: one page of the user's orders (trades), each with its shop and its order
 * lines.
 */
public class UserWait {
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
        private int count;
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
             * total counts trades across all pages. With 10 per page, a total of 31 gives 4 pages,
             * the last holding 1 trade.
             */
            private int total;

            public int getTotal() {
                return total;
            }
        }

        /**
         * One trade. status is WAIT_BUYER_PAY, WAIT_SELLER_SEND_GOODS, WAIT_BUYER_CONFIRM_GOODS,
         * TRADE_FINISHED or a closed state; buyer_rate is 1 once the buyer has rated it.
         */
        public static class ListBean {
            private long tid;
            /**
             * status is the fixed code to compare against, while status_desc is the text to show.
             * Writing "WAIT_BUYER_PAY".equals(status) lets a null status fall through to no match.
             */
            private String status;
            private String status_desc;
            /**
             * The trade amount, kept as text.
             */
            private String payment;
            private int shop_id;
            private String shopname;
            private String shop_logo;
            private String shop_mobile;
            private String service_tel;
            private String shop_descript;
            private int isyanbu;
            /**
             * Reads 0 both when the answer says 0 and when the key is absent, so this bean cannot
             * tell those two cases apart.
             */
            private int buyer_rate;
            private List<OrderBean> order;

            public long getTid() {
                return tid;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getPayment() {
                return payment;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_mobile() {
                return shop_mobile;
            }

            public String getService_tel() {
                return service_tel;
            }

            public String getShop_descript() {
                return shop_descript;
            }

            public int getIsyanbu() {
                return isyanbu;
            }

            public int getBuyer_rate() {
                return buyer_rate;
            }

            public List<OrderBean> getOrder() {
                return order;
            }

            /**
             * One order line (one sku of one item). can_link is -1 when the item is gone.
             */
            public static class OrderBean {
                private long oid;
                /**
                 * Each line repeats its trade's tid, so a line on its own is enough to find its
                 * trade.
                 */
                private long tid;
                private int item_id;
                private String title;
                private String pic_path;
                private String price;
                /**
                 * price and num are text. A line total such as price "12.50" times num "4" = 50.00
                 * needs both parsed, with null handled.
                 */
                private String num;
                private String unit;
                private String bn;
                private String spec_nature_info;
                /**
                 * An int that reads 0 when absent. Only -1 marks the item as gone, so a check must
                 * test for -1 and not for 0.
                 */
                private int can_link;

                public long getTid() {
                    return tid;
                }

                public String getTitle() {
                    return title;
                }

                public String getPic_path() {
                    return pic_path;
                }

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }

                public String getUnit() {
                    return unit;
                }

                public String getBn() {
                    return bn;
                }

                public String getSpec_nature_info() {
                    return spec_nature_info;
                }

                public int getCan_link() {
                    return can_link;
                }
            }
        }
    }
}
