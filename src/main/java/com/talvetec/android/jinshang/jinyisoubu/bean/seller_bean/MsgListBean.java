/*
 * Read-only holder for a page of messages: the envelope, DataBean with total and list, and one
 * ListBean per message. There are no setters, so these fields are never filled through this
 * class's own methods.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.util.List;

/**
 * Answer of msg.list: one page of the system messages of a type ("buyer" for the buyer's side).
 */
public class MsgListBean {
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
         * total is the answer's own figure, not list.size(). For example, a total of 23 with a
         * page of 10 messages means more pages remain.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One system message. */
        public static class ListBean {
            private int id;
            private String title;
            private String content;
            private String created_time;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
