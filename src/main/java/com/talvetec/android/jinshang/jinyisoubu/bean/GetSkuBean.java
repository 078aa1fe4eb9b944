/*
 * Read-only tree: errorcode and msg, then DataBean with one SkuBean holding id, price, unit and
 * store, all as strings.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

/** Answer of item.sku: the sku for three spec value ids. */
public class GetSkuBean {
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
         * Null if the answer has no sku object; check it before reading sku_id.
         */
        private SkuBean sku;

        public SkuBean getSku() {
            return sku;
        }

        public static class SkuBean {
            private String sku_id;
            private String price;
            private String skuunit;
            /**
             * store is a string, so parse it before comparing it with a quantity, e.g.
             * Integer.parseInt("8") gives 8.
             */
            private String store;

            public String getSku_id() {
                return sku_id;
            }

            public String getPrice() {
                return price;
            }

            public String getSkuunit() {
                return skuunit;
            }

            public String getStore() {
                return store;
            }
        }
    }
}
