/*
 * Holds one decoded record of an item with its price and spec details as plain fields, each read
 * and written through a matching getter and setter with no checks or conversion. The nested
 * PriceBean and SpecDescBean hold grouped sub-objects, and SpecDescBean holds three small objects
 * whose Gson annotations bind the JSON keys "1", "19" and "24" to named fields. Instances share no
 * state and need no call order, so a caller may set or read fields in any order.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyNowDetailBean {

    /**
     * Numeric ids are ints, so they read as 0 when the key is missing; Gson also parses a quoted
     * numeral into an int, while other text makes the parse throw.
     */
    private int cat_id;
    private String bn;
    private String image_default_id;
    private String status;
    /**
     * Quantity is kept as text, as are weight, sub_stock and is_free, so callers must parse it
     * before any arithmetic; Gson reads a JSON number here as its string form.
     */
    private String quantity;
    private String obj_type;
    /**
     * Null until set or present in the input; getPrice returns this same object, so edits made
     * through it change this bean.
     */
    private PriceBean price;
    private String spec_info;
    /**
     * Defaults to false when absent and is read through isValid, the JavaBean form for boolean
     * getters.
     */
    private boolean valid;
    private String selected_promotion;
    private int item_id;
    /**
     * Kept as an int rather than a boolean, so whatever number arrives is stored as is; 0 when
     * absent.
     */
    private int is_checked;
    private String store;
    private int cart_id;
    private String is_free;
    private String secrecy_type;
    private SpecDescBean spec_desc;
    private String title;
    private String cat_lv1_id;
    private int dlytmpl_id;
    private int user_id;
    /**
     * Null when the key is absent; getPromotions returns this same list, not a copy.
     */
    private List<String> promotions;

    private String skuunit;
    private int sku_id;
    private String weight;
    private String gift;
    private String sub_stock;
    private String unit;

    private String color_no;


    public String getSkuunit() {
        return skuunit;
    }

    public void setSkuunit(String skuunit) {
        this.skuunit = skuunit;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getSub_stock() {
        return sub_stock;
    }

    public void setSub_stock(String sub_stock) {
        this.sub_stock = sub_stock;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_lv1_id() {
        return cat_lv1_id;
    }

    public void setCat_lv1_id(String cat_lv1_id) {
        this.cat_lv1_id = cat_lv1_id;
    }

    public String getColor_no() {
        return color_no;
    }

    public void setColor_no(String color_no) {
        this.color_no = color_no;
    }

    public int getDlytmpl_id() {
        return dlytmpl_id;
    }

    public void setDlytmpl_id(int dlytmpl_id) {
        this.dlytmpl_id = dlytmpl_id;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSecrecy_type() {
        return secrecy_type;
    }

    public void setSecrecy_type(String secrecy_type) {
        this.secrecy_type = secrecy_type;
    }

    public String getSelected_promotion() {
        return selected_promotion;
    }

    public void setSelected_promotion(String selected_promotion) {
        this.selected_promotion = selected_promotion;
    }

    public SpecDescBean getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(SpecDescBean spec_desc) {
        this.spec_desc = spec_desc;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Holds the three price amounts as strings, so a value such as "12.50" keeps its exact text
     * and must be parsed, for example with BigDecimal, before it is compared or added.
     */
    public static class PriceBean {

        private String discount_price;
        private String price;
        private String total_price;

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

    /**
     * Holds three objects of identical shape, each bound from its own JSON object; a null
     * spec_desc means the whole block was absent, so a caller must check it before reaching into
     * the inner objects.
     */
    public static class SpecDescBean {

        private SpecPrivateValueIdBean spec_private_value_id;
        private SpecValueBean spec_value;
        private SpecValueIdBean spec_value_id;

        public SpecPrivateValueIdBean getSpec_private_value_id() {
            return spec_private_value_id;
        }

        public void setSpec_private_value_id(SpecPrivateValueIdBean spec_private_value_id) {
            this.spec_private_value_id = spec_private_value_id;
        }

        public SpecValueBean getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(SpecValueBean spec_value) {
            this.spec_value = spec_value;
        }

        public SpecValueIdBean getSpec_value_id() {
            return spec_value_id;
        }

        public void setSpec_value_id(SpecValueIdBean spec_value_id) {
            this.spec_value_id = spec_value_id;
        }

        /**
         * Binds only the JSON keys "1", "19" and "24"; Gson skips any other key in this object, so
         * a value under another key is dropped without error, and a field stays null when its key
         * is missing.
         */
        public static class SpecPrivateValueIdBean {

            @SerializedName("1")
            private String value1;
            @SerializedName("19")
            private String value19;
            @SerializedName("24")
            private String value24;

            /**
             * get_$1 returns the value bound from JSON key "1"; the 19 and 24 accessor pairs
             * follow the same pattern.
             */
            public String get_$1() {
                return value1;
            }

            public void set_$1(String value1) {
                this.value1 = value1;
            }

            public String get_$19() {
                return value19;
            }

            public void set_$19(String value19) {
                this.value19 = value19;
            }

            public String get_$24() {
                return value24;
            }

            public void set_$24(String value24) {
                this.value24 = value24;
            }
        }

        /**
         * Same three keys and accessors as SpecPrivateValueIdBean, but a separate type, so an
         * instance of one cannot be assigned to a field of the other even when their contents
         * match.
         */
        public static class SpecValueBean {

            @SerializedName("1")
            private String value1;
            @SerializedName("19")
            private String value19;
            @SerializedName("24")
            private String value24;

            public String get_$1() {
                return value1;
            }

            public void set_$1(String value1) {
                this.value1 = value1;
            }

            public String get_$19() {
                return value19;
            }

            public void set_$19(String value19) {
                this.value19 = value19;
            }

            public String get_$24() {
                return value24;
            }

            public void set_$24(String value24) {
                this.value24 = value24;
            }
        }

        /**
         * Third copy of the same key layout; the "1" entries here, in spec_value and in
         * spec_private_value_id come from three separate JSON objects, and nothing in this class
         * keeps them consistent.
         */
        public static class SpecValueIdBean {

            @SerializedName("1")
            private String value1;
            @SerializedName("19")
            private String value19;
            @SerializedName("24")
            private String value24;

            public String get_$1() {
                return value1;
            }

            public void set_$1(String value1) {
                this.value1 = value1;
            }

            public String get_$19() {
                return value19;
            }

            public void set_$19(String value19) {
                this.value19 = value19;
            }

            public String get_$24() {
                return value24;
            }

            public void set_$24(String value24) {
                this.value24 = value24;
            }
        }
    }

    public List<String> getPromotions() {
        return promotions;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getPromotions.
     */
    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }
}
