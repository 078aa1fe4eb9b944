/*
 * Holds a response envelope of an int error code, a message string and a data object whose three
 * lists, ml, fl and shop, each carry keyword entries. Fields are package-private, so classes in
 * the same package can read them without the getters.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.ArrayList;

public class HotKeyWorldsBean {

    int errorcode;
    String msg;
    DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and worldsBean are inner, not static, classes, so creating one with new needs an
     * enclosing instance, as in outer.new DataBean().
     */
    public class DataBean {
        public ArrayList<worldsBean> getMl() {
            return ml;
        }

        public void setMl(ArrayList<worldsBean> ml) {
            this.ml = ml;
        }

        public ArrayList<worldsBean> getFl() {
            return fl;
        }

        public void setFl(ArrayList<worldsBean> fl) {
            this.fl = fl;
        }

        public ArrayList<worldsBean> getShop() {
            return shop;
        }

        public void setShop(ArrayList<worldsBean> shop) {
            this.shop = shop;
        }

        ArrayList<worldsBean> ml;
        ArrayList<worldsBean> fl;
        ArrayList<worldsBean> shop;

        public class worldsBean{

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            String keyword;

        }
    }
}
