/*
 * Mirrors the checkout answer as a read-only tree. DataBean holds the default address, pay type,
 * per-shop cart info, the overall total, the invoice and md5_cart_info. Cart info is a list of
 * ResultCartDataBean shops; each shop carries its coupons, shipping type, money counts and a list
 * of ItemsBean lines with a nested PriceBean. Every money value is a String, so callers parse it
 * before adding or comparing. No class has setters, so values arrive only from deserialization.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/** Answer of cart.checkout in mode fastbuy: the one item bought now, the default address, pay type, totals and invoice. */
public class BuyNowBean {
    /**
     * Also 0 when the key is absent, since int fields start at 0.
     */
    private int errorcode;
    private String msg;
    /**
     * Null if the answer has no data; every nested object below can likewise be null when its key
     * is missing.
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
        /**
         * Stays null if the answer carries no default_address object, so check it before reading
         * addr_id.
         */
        private DefaultAddressBean default_address;
        /**
         * Holds the pay type's name and its code, both as strings.
         */
        private PayTypeBean payType;
        private CartInfoBean cartInfo;
        private TotalBean total;
        /**
         * Null if the answer carries no invoice; its nested invoice_vat can be null on its own.
         */
        private InvoiceBean invoice;
        /**
         * An opaque string taken from the answer and kept as it is; nothing here computes or
         * checks it.
         */
        private String md5_cart_info;

        public DefaultAddressBean getDefault_address() {
            return default_address;
        }

        public PayTypeBean getPayType() {
            return payType;
        }

        public CartInfoBean getCartInfo() {
            return cartInfo;
        }

        public TotalBean getTotal() {
            return total;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public String getMd5_cart_info() {
            return md5_cart_info;
        }

        public static class DefaultAddressBean {
            /**
             * All address fields, addr_id included, are strings.
             */
            private String addr_id;
            private String name;
            private String company;
            private String area;
            private String addr;
            private String mobile;

            public String getAddr_id() {
                return addr_id;
            }

            public String getName() {
                return name;
            }

            public String getCompany() {
                return company;
            }

            public String getArea() {
                return area;
            }

            public String getAddr() {
                return addr;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class PayTypeBean {
            private String name;
            private String pay_type;

            public String getName() {
                return name;
            }

            public String getPay_type() {
                return pay_type;
            }
        }

        public static class CartInfoBean {
            /**
             * One element per shop; for a fastbuy of one item this list holds one shop.
             */
            private List<ResultCartDataBean> resultCartData;

            public List<ResultCartDataBean> getResultCartData() {
                return resultCartData;
            }

            /** One shop of the order. */
            public static class ResultCartDataBean {
                /**
                 * shop_id and totalItem are ints; the other shop fields are strings or nested
                 * objects.
                 */
                private int shop_id;
                private String shop_name;
                private String shop_logo;
                private String mobile;
                private int totalItem;
                private String couponCode;
                /**
                 * Null when the answer has no couponlist key; an empty list means the key was
                 * present with no entries.
                 */
                private List<CouponlistBean> couponlist;
                private ShippingBean shipping;
                private CartCountBean cartCount;
                /**
                 * The lines of this shop; totalItem is a separate int from the answer and is not
                 * derived from this list's size.
                 */
                private List<ItemsBean> items;

                public int getShop_id() {
                    return shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public String getMobile() {
                    return mobile;
                }

                public int getTotalItem() {
                    return totalItem;
                }

                public String getCouponCode() {
                    return couponCode;
                }

                public List<CouponlistBean> getCouponlist() {
                    return couponlist;
                }

                public ShippingBean getShipping() {
                    return shipping;
                }

                public CartCountBean getCartCount() {
                    return cartCount;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public static class CouponlistBean {
                    private String coupon_code;
                    private String coupon_name;
                    /**
                     * Text such as "5.00"; parse it before subtracting it from a total.
                     */
                    private String deduct_money;

                    public String getCoupon_code() {
                        return coupon_code;
                    }

                    public String getCoupon_name() {
                        return coupon_name;
                    }

                    public String getDeduct_money() {
                        return deduct_money;
                    }
                }

                public static class ShippingBean {
                    /**
                     * Only the type is kept; no shipping fee lives here, that is post_fee in
                     * CartCountBean.
                     */
                    private String shipping_type;

                    public String getShipping_type() {
                        return shipping_type;
                    }
                }

                public static class CartCountBean {
                    /**
                     * total_fee, post_fee and total_discount are strings for the shop; values such
                     * as "100.00", "10.00" and "5.00" must be parsed to numbers before any sum.
                     */
                    private String total_fee;
                    private String post_fee;
                    private String total_discount;

                    public String getTotal_fee() {
                        return total_fee;
                    }

                    public String getPost_fee() {
                        return post_fee;
                    }

                    public String getTotal_discount() {
                        return total_discount;
                    }
                }

                /** One item of the shop; the detail list reads these fields again as BuyNowDetailBean. */
                public static class ItemsBean {
                    private int item_id;
                    /**
                     * sku_id and cart_id are ints, so a missing key reads as 0 rather than null.
                     */
                    private int sku_id;
                    private int cart_id;
                    private String title;
                    private String image_default_id;
                    private String spec_info;
                    /**
                     * Quantity is a string, e.g. "3", so parse it to an int before counting.
                     */
                    private String quantity;
                    private String unit;
                    /**
                     * A nested object with price and total_price as text; null if the line has no
                     * price object.
                     */
                    private PriceBean price;

                    public int getItem_id() {
                        return item_id;
                    }

                    public int getSku_id() {
                        return sku_id;
                    }

                    public int getCart_id() {
                        return cart_id;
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

                    public String getUnit() {
                        return unit;
                    }

                    public PriceBean getPrice() {
                        return price;
                    }

                    public static class PriceBean {
                        private String price;
                        private String total_price;

                        public String getPrice() {
                            return price;
                        }

                        public String getTotal_price() {
                            return total_price;
                        }
                    }
                }
            }
        }

        public static class TotalBean {
            /**
             * The order's overall amount as a string, separate from each shop's total_fee in
             * CartCountBean.
             */
            private String allCostFee;

            public String getAllCostFee() {
                return allCostFee;
            }
        }

        public static class InvoiceBean {
            /**
             * Type and title are plain strings; the VAT details sit in invoice_vat.
             */
            private String invoice_type;
            private String invoice_title;
            /**
             * Null when the answer has no invoice_vat object, so check it before reading the bank
             * fields.
             */
            private InvoiceVatBean invoice_vat;

            public String getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public InvoiceVatBean getInvoice_vat() {
                return invoice_vat;
            }

            public static class InvoiceVatBean {
                /**
                 * All five VAT fields are strings, registration number and bank account included,
                 * so leading zeros are kept.
                 */
                private String company_name;
                private String registration_number;
                private String company_address;
                private String bankname;
                private String bankaccount;

                public String getCompany_name() {
                    return company_name;
                }

                public String getRegistration_number() {
                    return registration_number;
                }

                public String getCompany_address() {
                    return company_address;
                }

                public String getBankname() {
                    return bankname;
                }

                public String getBankaccount() {
                    return bankaccount;
                }
            }
        }
    }
}
