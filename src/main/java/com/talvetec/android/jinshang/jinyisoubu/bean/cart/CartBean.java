/*
 * Models the cart in three levels: a DataBean with the shop list and a nocheckedall value, one
 * CartlistBean per shop, and one CartitemlistBeanX per item with its price in a nested PriceBean.
 * Most members are read-only. The shop's checkedall, the item's is_checked and the item's quantity
 * have setters, so selection and counts can be changed on the objects in memory. These values are
 * not linked to each other here. Setting one item's is_checked does not update its shop's
 * checkedall, so callers must keep the two in step themselves.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.cart;

import java.util.List;

/** Answer of cart.get: the cart grouped by shop. */
public class CartBean {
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
        private List<CartlistBean> cartlist;
        /**
         * An int, not a boolean, so callers compare it with a number rather than test it as true
         * or false.
         */
        private int nocheckedall;

        public List<CartlistBean> getCartlist() {
            return cartlist;
        }

        public int getNocheckedall() {
            return nocheckedall;
        }

        /** One shop of the cart with its items; checkedall is true when all of them are checked. */
        public static class CartlistBean {
            private int shop_id;
            private String shop_name;
            private String shop_logo;
            private String shop_descript;
            private String shop_link;
            private String mobile;
            private String service_tel;
            private int hasCoupon;
            private boolean checkedall;
            /**
             * Null when a shop entry has no item list, so loops over a shop's items should check
             * it first.
             */
            private List<CartitemlistBeanX> cartitemlist;

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_descript() {
                return shop_descript;
            }

            public String getShop_link() {
                return shop_link;
            }

            public String getMobile() {
                return mobile;
            }

            public String getService_tel() {
                return service_tel;
            }

            public int getHasCoupon() {
                return hasCoupon;
            }

            public boolean isCheckedall() {
                return checkedall;
            }

            /**
             * Writes only this flag and leaves the items' is_checked values unchanged. Checking a
             * whole shop therefore also means calling setIs_checked on each of its items.
             */
            public void setCheckedall(boolean checkedall) {
                this.checkedall = checkedall;
            }

            public List<CartitemlistBeanX> getCartitemlist() {
                return cartitemlist;
            }

            public static class CartitemlistBeanX {
                private int cart_id;
                private int item_id;
                private String title;
                private String image_default_id;
                private String spec_info;
                /**
                 * Quantity and stock are both strings, so comparing them needs parsing: as text,
                 * "10" sorts before "9".
                 */
                private String quantity;
                private String store;
                private String status;
                private boolean is_checked;
                private String selected_promotion;
                private PriceBean price;

                public int getCart_id() {
                    return cart_id;
                }

                public int getItem_id() {
                    return item_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage_default_id() {
                    return image_default_id;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getStore() {
                    return store;
                }

                public String getStatus() {
                    return status;
                }

                public boolean isIs_checked() {
                    return is_checked;
                }

                /**
                 * Does not recompute the shop's checkedall. When this change leaves every item in
                 * a shop checked, or one unchecked, the caller must update that flag.
                 */
                public void setIs_checked(boolean is_checked) {
                    this.is_checked = is_checked;
                }

                public String getSelected_promotion() {
                    return selected_promotion;
                }

                public PriceBean getPrice() {
                    return price;
                }

                /**
                 * Wraps the price one level deeper, so the display price is getPrice().getPrice().
                 * The outer call returns null if the item has no price object.
                 */
                public static class PriceBean {
                    private String price;

                    public String getPrice() {
                        return price;
                    }
                }
            }
        }
    }
}
