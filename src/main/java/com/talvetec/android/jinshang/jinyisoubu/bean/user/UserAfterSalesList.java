package com.talvetec.android.jinshang.jinyisoubu.bean.user;

import java.util.List;

/**
 * Answer of member.aftersales.list: one page of the user's after-sales (退换货) requests.
 */
public class UserAfterSalesList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One request: the goods' title, what is asked (aftersales_type, e.g. 退货) and how far it got.
         */
        public static class ListBean {
            private String title;
            private String aftersales_type;
            private String status;

            public String getTitle() {
                return title;
            }

            public String getAftersales_type() {
                return aftersales_type;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
