/*
 * Holds the parsed address list answer: errorcode and msg, then data.list with one entry per
 * address. Each entry gives the address id, contact name, company, mobile, full address text and
 * default flag. Fields have only getters, so they can be filled only reflectively, and missing
 * keys keep Java defaults.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/** Answer of member.address.list: the member's addresses. */
public class QueryAddressBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int addr_id;
            private String name;
            private String company;
            private String mobile;
            private String addrdetail;
            /**
             * def_addr is an int, not a boolean, and reads 0 when the key is absent. Test it
             * against a number rather than as true or false.
             */
            private int def_addr;

            public int getAddr_id() {
                return addr_id;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddrdetail() {
                return addrdetail;
            }

            public int getDef_addr() {
                return def_addr;
            }
        }
    }
}
