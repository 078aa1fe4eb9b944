/*
 * Holds a page of the user's ratings. DataBean's list has one ListBean per rating, carrying the
 * order line id oid, the content, the shop name, the time, the average score and the pictures.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of member.rate.list: one page of the ratings the user gave.
 */
public class User_PingJiaListBean {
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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One rating. avg_score is a number as text ("4.5"), rate_pic the picture URLs.
         */
        public static class ListBean {
            private int rate_id;
            private long oid;
            private String content;
            private String shop_name;
            private String created_time;
            /**
             * Parsing gives a number for display, for example "4.5" becomes 4.5f. A null or blank
             * value makes Float.parseFloat throw, so the parse needs a guard.
             */
            private String avg_score;
            /**
             * Declared as ArrayList rather than List, and getRate_pic() hands out this same list,
             * so changes a caller makes to it show through this bean.
             */
            private ArrayList<String> rate_pic;

            public long getOid() {
                return oid;
            }

            public String getContent() {
                return content;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getAvg_score() {
                return avg_score;
            }

            public ArrayList<String> getRate_pic() {
                return rate_pic;
            }
        }
    }
}
