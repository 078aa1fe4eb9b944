/*
 * Read-only holder of one saved address: errorcode and msg, then DataBean with the contact, area
 * text and address fields; no setters exist.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

/** Answer of member.address.get: one saved address. */
public class AddressItemGet {
    private int errorcode;
    private String msg;
    /**
     * Null if the answer has no data object; check errorcode before reading it.
     */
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
        private String name;
        private String mobile;
        private String zip;
        private String area;
        private String company;
        private String addrdetail;
        /**
         * Kept as a string, like every field here, so the region id is passed on as text rather
         * than as a number.
         */
        private String region_id;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZip() {
            return zip;
        }

        public String getArea() {
            return area;
        }

        public String getCompany() {
            return company;
        }

        public String getAddrdetail() {
            return addrdetail;
        }

        public String getRegion_id() {
            return region_id;
        }
    }
}
