/*
 * Holds the parsed answer of an item detail request as nested holders. The outer object carries
 * errorcode and msg, and data splits into item, shop, share, lowsku and two text flags. Item nests
 * its spec tree: specs lists each spec name with its values, and specSku lists each sku's price
 * and stock under its joined value ids. No field has a constructor or setter except
 * SpecValuesBean.isSelected, so values can only be filled reflectively, and missing keys keep Java
 * defaults of 0, false or null.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/** Answer of item.detail: the item with its specs, its shop, the share link, the cheapest sku (lowsku) and whether the user collected it. */
public class ItemDetailBean {
    /**
     * Stays 0 when the answer has no errorcode, so 0 alone does not prove the key was sent. Check
     * it before reading data, which is null when absent.
     */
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
        private ItemBean item;
        private ShopBean shop;
        private ShareBean share;
        private LowskuBean lowsku;
        /**
         * freeConf and itemCollect are kept as text, so a check of whether the item is collected
         * must compare strings rather than test a boolean.
         */
        private String freeConf;
        private String itemCollect;

        public ItemBean getItem() {
            return item;
        }

        public ShopBean getShop() {
            return shop;
        }

        public ShareBean getShare() {
            return share;
        }

        public LowskuBean getLowsku() {
            return lowsku;
        }

        public String getFreeConf() {
            return freeConf;
        }

        public String getItemCollect() {
            return itemCollect;
        }

        public static class ItemBean {
            private int item_id;
            private String title;
            private String sub_title;
            private String bn;
            /**
             * Price is text, not a number, so it must be parsed before any sum or comparison. A
             * malformed value fails at that parse, not here.
             */
            private String price;
            private String unit;
            private String image_default_id;
            /**
             * images is null, not empty, when the answer leaves it out, so check it before
             * iterating.
             */
            private List<String> images;
            private String video;
            private String secrecy_type;
            private String approve_status;
            private String shippingPlace;
            private int is_fuliao;
            private String rate_good_percentage;
            private String rate_count;
            /**
             * Defaults to false when missing, so an answer without the key reads as not valid.
             */
            private boolean valid;
            private SpecBean spec;

            public int getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getBn() {
                return bn;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getImage_default_id() {
                return image_default_id;
            }

            public List<String> getImages() {
                return images;
            }

            public String getVideo() {
                return video;
            }

            public String getSecrecy_type() {
                return secrecy_type;
            }

            public String getApprove_status() {
                return approve_status;
            }

            public String getShippingPlace() {
                return shippingPlace;
            }

            public int getIs_fuliao() {
                return is_fuliao;
            }

            public String getRate_good_percentage() {
                return rate_good_percentage;
            }

            public String getRate_count() {
                return rate_count;
            }

            public boolean isValid() {
                return valid;
            }

            public SpecBean getSpec() {
                return spec;
            }

            public static class SpecBean {
                /**
                 * specs gives the choices shown for each spec name, and specSku gives each
                 * combination's price and stock. Both are null when absent.
                 */
                private List<SpecsBean> specs;
                private List<SpecSkuBean> specSku;

                public List<SpecsBean> getSpecs() {
                    return specs;
                }

                public List<SpecSkuBean> getSpecSku() {
                    return specSku;
                }

                public static class SpecsBean {
                    private String spec_name;
                    private List<SpecValuesBean> spec_values;

                    public String getSpec_name() {
                        return spec_name;
                    }

                    public List<SpecValuesBean> getSpec_values() {
                        return spec_values;
                    }

                    public static class SpecValuesBean {
                        private String spec_value_id;
                        private String spec_value;
                        /**
                         * Has the class's only setter, so a spec picker can mark values in place,
                         * changing this parsed object. It reads 0 until it is set or sent.
                         */
                        private int isSelected;

                        public String getSpec_value_id() {
                            return spec_value_id;
                        }

                        public String getSpec_value() {
                            return spec_value;
                        }

                        public int getIsSelected() {
                            return isSelected;
                        }

                        public void setIsSelected(int isSelected) {
                            this.isSelected = isSelected;
                        }
                    }
                }

                /** One sku of the item: its spec value ids joined by "_", price and stock. */
                public static class SpecSkuBean {
                    private String sku_id;
                    /**
                     * To find the sku for a choice, join the chosen spec_value_id strings with "_"
                     * and compare the result as text. For example, ids 12 and 40 give "12_40". The
                     * join order must equal the server's or no sku matches.
                     */
                    private String spec_ids;
                    private String price;
                    /**
                     * store is stock as text, so parse it before comparing it with a wanted
                     * quantity.
                     */
                    private String store;

                    public String getSku_id() {
                        return sku_id;
                    }

                    public String getSpec_ids() {
                        return spec_ids;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getStore() {
                        return store;
                    }
                }
            }
        }

        public static class ShopBean {
            /**
             * Reads 0 when the answer has no shop_id.
             */
            private int shop_id;
            private String shop_name;
            private String shop_logo;
            private String mobile;
            private String service_tel;
            /**
             * stars is text, so any rating display must parse it first.
             */
            private String stars;
            private String can_bt_shoukuan;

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

            public String getService_tel() {
                return service_tel;
            }

            public String getStars() {
                return stars;
            }

            public String getCan_bt_shoukuan() {
                return can_bt_shoukuan;
            }
        }

        public static class ShareBean {
            /**
             * h5href is the link to share and image its picture; both are null when the answer has
             * no share.
             */
            private String h5href;
            private String image;

            public String getH5href() {
                return h5href;
            }

            public String getImage() {
                return image;
            }
        }

        public static class LowskuBean {
            /**
             * Held as text in the same "_"-joined form as SpecSkuBean.spec_ids. Matching the two
             * by string equality works only if both use the same id order.
             */
            private String spec_ids;
            private String specName;
            private SpecSelectBean specSelect;

            public String getSpec_ids() {
                return spec_ids;
            }

            public String getSpecName() {
                return specName;
            }

            public SpecSelectBean getSpecSelect() {
                return specSelect;
            }

            /** The names of the three chosen spec values. */
            public static class SpecSelectBean {
                /**
                 * Any of the three stays null when the answer leaves it out.
                 */
                private String color;
                private String way;
                private String type;

                public String getColor() {
                    return color;
                }

                public String getWay() {
                    return way;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
