/*
 * Maps one JSON document into plain objects that Gson fills by reflection. The outer class holds
 * an error code, a message and a single data object, and the nested static classes mirror the
 * nested JSON objects and arrays inside that data. Gson matches each JSON key to a field name, or
 * to the @SerializedName value where one is given, so numeric keys such as "83" or "1_4" land in
 * named Java fields. The getters and setters play no part in parsing; they let other code read or
 * change the tree afterwards. Nothing here checks values, so any key missing from the JSON leaves
 * its field at the Java default.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares no constructor, so Gson and any other caller use the implicit public no-argument one;
 * the three fields are then filled by Gson or through the setters.
 */
public class Commodity_EditBean {

    /**
     * A primitive int, so JSON without an errorcode key reads back as 0, and so does a JSON null,
     * because Gson skips null for primitive fields; an explicit 0 looks the same. A quoted "0" is
     * still accepted, since Gson's int reader parses quoted numbers.
     */
    private int errorcode;
    /**
     * Null when the key is absent or set to JSON null; the class supplies no fallback text.
     */
    private String msg;
    /**
     * Stays null if the JSON has no data key or sends null, so a chain like getData().getTitle()
     * needs a null check first. If data arrives as an array or a string instead of an object, Gson
     * throws during parsing instead of leaving the field null.
     */
    private DataBean data;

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

    /**
     * Stores the reference without copying, so later changes made through the passed DataBean show
     * up here as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the flat item fields plus several nested objects and arrays. Gson skips any key that
     * has no field here, so extra keys in the JSON do no harm. A field renamed in Java without an
     * annotation no longer matches its key and quietly stays at its default.
     */
    public static class DataBean {

        /**
         * With Gson's default naming, this field reads the key shopId exactly, camel case
         * included, while the fields around it read underscored keys; each name must match its key
         * letter for letter.
         */
        private int shopId;
        /**
         * An int, so a missing item_id reads as 0, and an id of 0 cannot be told apart from an
         * absent one.
         */
        private int item_id;
        /**
         * Kept as one String and not split; FenleiBean under base declares a field with the same
         * key, and the two are parsed independently, so nothing keeps them equal.
         */
        private String shop_cids;
        private String title;
        private String sub_title;
        private int brand_id;
        private String use_platform;
        /**
         * Read as a number, not a boolean: a JSON true or false under this key makes Gson throw,
         * because its int reader does not accept boolean tokens.
         */
        private int is_negotiable;
        /**
         * A String, so Gson copies the value as text whether the JSON holds "12.50" or the number
         * 12.5, which becomes "12.5". Arithmetic needs an explicit parse, and Double.parseDouble
         * throws on text that is not a number.
         */
        private String price;
        private String unit;
        /**
         * Stock values are text too, so comparing them needs parsing first; as strings, "10" sorts
         * before "9".
         */
        private String store;
        private String sub_stock;
        private String bn;
        /**
         * Like price, this keeps the digits exactly as the JSON gave them, so a JSON number 8 is
         * stored as "8", not "8.00".
         */
        private String mkt_price;
        private String cost_price;
        private String secrecy;
        private String secrecy_type;
        private String approve_status;
        private String reason;
        /**
         * Typed as ParamsBean, whose keys are Chinese field names, while base.params is a
         * ParamsBeanX with Latin-letter keys. The two types are unrelated even though both sit
         * under a key named params.
         */
        private ParamsBean params;
        /**
         * Gson reads this numeric id and the name in base.dlytmpls from separate keys and never
         * checks one against the other.
         */
        private int dlytmpl_id;
        private String weight;
        private int cat_id;
        /**
         * Kept as an unparsed String, unlike cat_id just above, which is a single int;
         * CategoryBean under base declares its own mul_cat_id, which is parsed separately.
         */
        private String mul_cat_id;
        /**
         * A String at this level but a List<String> under base, so the same key name carries
         * different JSON shapes in the two places. A JSON array sent at this level makes Gson
         * throw, because its String reader does not accept arrays.
         */
        private String listimages;
        private int hb;
        private int tl;
        private int rr;
        private int gh;
        private String pc_desc;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON: a string becomes String,
         * a number becomes Double (5 reads back as 5.0), an object becomes a LinkedTreeMap and an
         * array an ArrayList. Callers must check the runtime type before casting.
         */
        private Object wap_desc;
        /**
         * Reads a JSON object whose keys are numbers; only the numeric keys declared in the nested
         * class are read, and any other key under it is dropped during parsing.
         */
        private SpecfangsBean specfangs;
        private SpeclengxBean speclengx;
        /**
         * Reads an object whose keys look like "1_4"; a key not declared in ImagesBean is lost on
         * parsing.
         */
        private ImagesBean images;
        /**
         * Groups nested objects that pair values with text, such as shop_cids with shop_cids_title
         * and mul_cat_id with category_title; it stays null if the key is absent.
         */
        private BaseBean base;
        /**
         * Holds the entries in JSON order. An empty array gives an empty list and a missing key
         * leaves null, so a loop over getSku() must handle both cases.
         */
        private List<SkuBean> sku;
        /**
         * An array, unlike specfangs and speclengx, which are objects with fixed numeric keys, so
         * any number of entries is read without changing the class.
         */
        private List<SpecyanseBean> specyanse;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getShop_cids() {
            return shop_cids;
        }

        public void setShop_cids(String shop_cids) {
            this.shop_cids = shop_cids;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public String getUse_platform() {
            return use_platform;
        }

        public void setUse_platform(String use_platform) {
            this.use_platform = use_platform;
        }

        public int getIs_negotiable() {
            return is_negotiable;
        }

        public void setIs_negotiable(int is_negotiable) {
            this.is_negotiable = is_negotiable;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getSub_stock() {
            return sub_stock;
        }

        public void setSub_stock(String sub_stock) {
            this.sub_stock = sub_stock;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getMkt_price() {
            return mkt_price;
        }

        public void setMkt_price(String mkt_price) {
            this.mkt_price = mkt_price;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getSecrecy() {
            return secrecy;
        }

        public void setSecrecy(String secrecy) {
            this.secrecy = secrecy;
        }

        public String getSecrecy_type() {
            return secrecy_type;
        }

        public void setSecrecy_type(String secrecy_type) {
            this.secrecy_type = secrecy_type;
        }

        public String getApprove_status() {
            return approve_status;
        }

        public void setApprove_status(String approve_status) {
            this.approve_status = approve_status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public int getDlytmpl_id() {
            return dlytmpl_id;
        }

        public void setDlytmpl_id(int dlytmpl_id) {
            this.dlytmpl_id = dlytmpl_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public String getMul_cat_id() {
            return mul_cat_id;
        }

        public void setMul_cat_id(String mul_cat_id) {
            this.mul_cat_id = mul_cat_id;
        }

        public String getListimages() {
            return listimages;
        }

        public void setListimages(String listimages) {
            this.listimages = listimages;
        }

        public int getHb() {
            return hb;
        }

        public void setHb(int hb) {
            this.hb = hb;
        }

        public int getTl() {
            return tl;
        }

        public void setTl(int tl) {
            this.tl = tl;
        }

        public int getRr() {
            return rr;
        }

        public void setRr(int rr) {
            this.rr = rr;
        }

        public int getGh() {
            return gh;
        }

        public void setGh(int gh) {
            this.gh = gh;
        }

        public String getPc_desc() {
            return pc_desc;
        }

        public void setPc_desc(String pc_desc) {
            this.pc_desc = pc_desc;
        }

        public Object getWap_desc() {
            return wap_desc;
        }

        public void setWap_desc(Object wap_desc) {
            this.wap_desc = wap_desc;
        }

        public SpecfangsBean getSpecfangs() {
            return specfangs;
        }

        public void setSpecfangs(SpecfangsBean specfangs) {
            this.specfangs = specfangs;
        }

        public SpeclengxBean getSpeclengx() {
            return speclengx;
        }

        public void setSpeclengx(SpeclengxBean speclengx) {
            this.speclengx = speclengx;
        }

        public ImagesBean getImages() {
            return images;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }

        /**
         * Returns the live list, so a caller that adds or removes entries changes this bean too.
         */
        public List<SkuBean> getSku() {
            return sku;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list also change this
         * bean.
         */
        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        public List<SpecyanseBean> getSpecyanse() {
            return specyanse;
        }

        public void setSpecyanse(List<SpecyanseBean> specyanse) {
            this.specyanse = specyanse;
        }

        /**
         * The field names are the JSON keys, so Gson matches them exactly as written in the
         * source. If the source were compiled with a different character encoding, the identifiers
         * would change and the keys would no longer match.
         */
        public static class ParamsBean {

            private String 成份;
            private String 幅宽;
            private String 克重;
            private String 纱支;

            public String get成份() {
                return 成份;
            }

            public String get幅宽() {
                return 幅宽;
            }

            public void set幅宽(String 幅宽) {
                this.幅宽 = 幅宽;
            }

            public String get克重() {
                return 克重;
            }

            public void set克重(String 克重) {
                this.克重 = 克重;
            }

            public String get纱支() {
                return 纱支;
            }

            public void set纱支(String 纱支) {
                this.纱支 = 纱支;
            }

            /**
             * Gson neither calls this setter nor looks at its parameter name; it writes the field
             * directly by reflection, so the differing name chengfen has no effect on parsing.
             */
            public void set成份(String chengfen) {
                this.成份 = chengfen;
            }
        }

        /**
         * Reads two fixed keys, "83" and "84", each into its own class even though both classes
         * declare the same fields; any further key under specfangs has no field and is skipped.
         */
        public static class SpecfangsBean {

            /**
             * The field name and the key differ, so the Java name can change freely, but the
             * annotation string must equal the JSON key or the field stays null.
             */
            @SerializedName("83")
            private Spec83Bean spec83;
            @SerializedName("84")
            private Spec84Bean spec84;

            public Spec83Bean getSpec83() {
                return spec83;
            }

            public void setSpec83(Spec83Bean spec83) {
                this.spec83 = spec83;
            }

            public Spec84Bean getSpec84() {
                return spec84;
            }

            public void setSpec84(Spec84Bean spec84) {
                this.spec84 = spec84;
            }

            /**
             * Has the same fields as Spec84Bean, but the two are distinct types, so a method
             * written for one does not accept the other.
             */
            public static class Spec83Bean {

                private int prop_id;
                /**
                 * An int here, whereas the Prop beans under NatureBean keep prop_value_id as a
                 * String; comparing the two needs a conversion such as Integer.parseInt on the
                 * string side.
                 */
                private int prop_value_id;
                private String prop_value;
                /**
                 * A String even though the other ids in this class are ints, so a JSON number 7 is
                 * stored as "7" and a missing key leaves null.
                 */
                private String private_spec_value_id;
                /**
                 * Booleans default to false when absent. Gson accepts the strings "true" and
                 * "false", but the string "1" parses as false and a bare number 1 makes it throw.
                 */
                private boolean select;
                private boolean active;

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }
            }

            /**
             * Mirrors Spec83Bean field for field; a change to one class is not picked up by the
             * other.
             */
            public static class Spec84Bean {

                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String private_spec_value_id;
                private boolean select;
                private boolean active;

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }
            }
        }

        /**
         * Reads five fixed numeric keys; unlike the entries under specfangs, each class here also
         * carries spec_min_num and spec_max_num.
         */
        public static class SpeclengxBean {

            @SerializedName("133")
            private Spec133Bean spec133;
            @SerializedName("134")
            private Spec134Bean spec134;
            @SerializedName("135")
            private Spec135Bean spec135;
            /**
             * The keys need not be consecutive: Gson looks up each annotated name on its own, so
             * "363" and "364" sit beside "133" to "135" without affecting them.
             */
            @SerializedName("363")
            private Spec363Bean spec363;
            @SerializedName("364")
            private Spec364Bean spec364;

            public Spec133Bean getSpec133() {
                return spec133;
            }

            public void setSpec133(Spec133Bean spec133) {
                this.spec133 = spec133;
            }

            public Spec134Bean getSpec134() {
                return spec134;
            }

            public void setSpec134(Spec134Bean spec134) {
                this.spec134 = spec134;
            }

            public Spec135Bean getSpec135() {
                return spec135;
            }

            public void setSpec135(Spec135Bean spec135) {
                this.spec135 = spec135;
            }

            public Spec363Bean getSpec363() {
                return spec363;
            }

            public void setSpec363(Spec363Bean spec363) {
                this.spec363 = spec363;
            }

            public Spec364Bean getSpec364() {
                return spec364;
            }

            public void setSpec364(Spec364Bean spec364) {
                this.spec364 = spec364;
            }

            /**
             * If the entry under "133" lacks spec_min_num or spec_max_num, those fields are left
             * null and parsing does not fail.
             */
            public static class Spec133Bean {

                /**
                 * Both limits are Strings, so a range check needs numeric parsing first: as text,
                 * a minimum "9" sorts after a maximum "10". Nothing in the class checks that the
                 * minimum is not above the maximum.
                 */
                private String spec_min_num;
                private String spec_max_num;
                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String private_spec_value_id;
                private boolean select;
                private boolean active;

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public String getSpec_max_num() {
                    return spec_max_num;
                }

                public void setSpec_max_num(String spec_max_num) {
                    this.spec_max_num = spec_max_num;
                }

                public String getSpec_min_num() {
                    return spec_min_num;
                }

                public void setSpec_min_num(String spec_min_num) {
                    this.spec_min_num = spec_min_num;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }


                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }
            }

            /**
             * Declares prop_id first, while Spec133Bean starts with spec_min_num; Gson matches by
             * name, so neither field order nor JSON key order affects parsing.
             */
            public static class Spec134Bean {

                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String private_spec_value_id;
                private String spec_min_num;
                private String spec_max_num;
                private boolean select;
                private boolean active;

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public String getSpec_max_num() {
                    return spec_max_num;
                }

                public void setSpec_max_num(String spec_max_num) {
                    this.spec_max_num = spec_max_num;
                }

                public String getSpec_min_num() {
                    return spec_min_num;
                }

                public void setSpec_min_num(String spec_min_num) {
                    this.spec_min_num = spec_min_num;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }
            }

            /**
             * Has the same eight fields as Spec134Bean, but because each numbered key has its own
             * class, a field added to one class is not added to its siblings.
             */
            public static class Spec135Bean {

                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String private_spec_value_id;
                private String spec_min_num;
                private String spec_max_num;
                private boolean select;
                private boolean active;

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public String getSpec_max_num() {
                    return spec_max_num;
                }

                public void setSpec_max_num(String spec_max_num) {
                    this.spec_max_num = spec_max_num;
                }

                public String getSpec_min_num() {
                    return spec_min_num;
                }

                public void setSpec_min_num(String spec_min_num) {
                    this.spec_min_num = spec_min_num;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }


                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }
            }

            /**
             * The number in the class name only mirrors the annotated key; Gson ignores class
             * names, so renaming the class leaves parsing unchanged.
             */
            public static class Spec363Bean {

                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String private_spec_value_id;
                private String spec_min_num;
                private String spec_max_num;
                private boolean select;
                private boolean active;

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public String getSpec_min_num() {
                    return spec_min_num;
                }

                public void setSpec_min_num(String spec_min_num) {
                    this.spec_min_num = spec_min_num;
                }

                public String getSpec_max_num() {
                    return spec_max_num;
                }

                public void setSpec_max_num(String spec_max_num) {
                    this.spec_max_num = spec_max_num;
                }

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }
            }

            /**
             * A JSON null under "364" leaves spec364 null; no empty Spec364Bean is created, so
             * getSpec364() needs a null check before its fields are read.
             */
            public static class Spec364Bean {

                private int prop_id;
                private int prop_value_id;
                private String prop_value;
                private String spec_min_num;
                private String spec_max_num;
                private String private_spec_value_id;
                private boolean select;
                private boolean active;

                public int getProp_value_id() {
                    return prop_value_id;
                }

                public void setProp_value_id(int prop_value_id) {
                    this.prop_value_id = prop_value_id;
                }

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }

                public String getProp_value() {
                    return prop_value;
                }

                public void setProp_value(String prop_value) {
                    this.prop_value = prop_value;
                }

                public String getSpec_min_num() {
                    return spec_min_num;
                }

                public void setSpec_min_num(String spec_min_num) {
                    this.spec_min_num = spec_min_num;
                }

                public String getSpec_max_num() {
                    return spec_max_num;
                }

                public void setSpec_max_num(String spec_max_num) {
                    this.spec_max_num = spec_max_num;
                }

                public String getPrivate_spec_value_id() {
                    return private_spec_value_id;
                }

                public void setPrivate_spec_value_id(String private_spec_value_id) {
                    this.private_spec_value_id = private_spec_value_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isActive() {
                    return active;
                }

                public void setActive(boolean active) {
                    this.active = active;
                }
            }
        }

        /**
         * Reads two fixed keys, "1_4" and "1_15"; they start with a digit, so they can only reach
         * Java fields through the annotations.
         */
        public static class ImagesBean {

            /**
             * The field name reuses just the key's last digits; the annotation, not the name,
             * decides which key is read.
             */
            @SerializedName("1_4")
            private String image4;
            @SerializedName("1_15")
            private String image15;

            public String getImage4() {
                return image4;
            }

            public void setImage4(String image4) {
                this.image4 = image4;
            }

            public String getImage15() {
                return image15;
            }

            public void setImage15(String image15) {
                this.image15 = image15;
            }
        }

        /**
         * Several members here repeat keys found at the DataBean level (params, listimages,
         * shop_cids inside fenlei, mul_cat_id inside category), but with their own types, and each
         * copy is parsed separately.
         */
        public static class BaseBean {

            private FenleiBean fenlei;
            private NatureBean nature;
            private ParamsBeanX params;
            private DlytmplsBean dlytmpls;
            private CategoryBean category;
            /**
             * These title strings come from their own keys, apart from the int fields hb, tl, rr
             * and gh in DataBean; only the shared name prefix links each title to its int.
             */
            private String hb_title;
            private String tl_title;
            private String rr_title;
            private String gh_title;
            /**
             * A single object here, while DataBean.specyanse is an array; a JSON array sent under
             * this key makes Gson throw.
             */
            private YanseBean yanse;
            /**
             * Each element must be a JSON string or number; an object inside the array makes
             * parsing fail, and a missing key leaves null, not an empty list.
             */
            private List<String> listimages;

            public FenleiBean getFenlei() {
                return fenlei;
            }

            public void setFenlei(FenleiBean fenlei) {
                this.fenlei = fenlei;
            }

            public NatureBean getNature() {
                return nature;
            }

            public void setNature(NatureBean nature) {
                this.nature = nature;
            }

            public ParamsBeanX getParams() {
                return params;
            }

            public void setParams(ParamsBeanX params) {
                this.params = params;
            }

            public DlytmplsBean getDlytmpls() {
                return dlytmpls;
            }

            public void setDlytmpls(DlytmplsBean dlytmpls) {
                this.dlytmpls = dlytmpls;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public String getHb_title() {
                return hb_title;
            }

            public void setHb_title(String hb_title) {
                this.hb_title = hb_title;
            }

            public String getTl_title() {
                return tl_title;
            }

            public void setTl_title(String tl_title) {
                this.tl_title = tl_title;
            }

            public String getRr_title() {
                return rr_title;
            }

            public void setRr_title(String rr_title) {
                this.rr_title = rr_title;
            }

            public String getGh_title() {
                return gh_title;
            }

            public void setGh_title(String gh_title) {
                this.gh_title = gh_title;
            }

            public YanseBean getYanse() {
                return yanse;
            }

            public void setYanse(YanseBean yanse) {
                this.yanse = yanse;
            }

            public List<String> getListimages() {
                return listimages;
            }

            public void setListimages(List<String> listimages) {
                this.listimages = listimages;
            }

            /**
             * Pairs shop_cids with a title string; an empty fenlei object {} yields a bean with
             * both fields null and raises no error.
             */
            public static class FenleiBean {

                private String shop_cids;
                private String shop_cids_title;

                public String getShop_cids() {
                    return shop_cids;
                }

                public void setShop_cids(String shop_cids) {
                    this.shop_cids = shop_cids;
                }

                public String getShop_cids_title() {
                    return shop_cids_title;
                }

                public void setShop_cids_title(String shop_cids_title) {
                    this.shop_cids_title = shop_cids_title;
                }
            }

            /**
             * Holds up to eleven numbered entries, each in its own two-field class, under the keys
             * 20, 23, 25, 26, 27, 29, 31, 32, 33, 34 and 35; any other number in the JSON is
             * skipped.
             */
            public static class NatureBean {

                // Each entry is keyed by its numeric property id in the JSON.
                @SerializedName("20")
                private Prop20Bean prop20;
                @SerializedName("25")
                private Prop25Bean prop25;
                @SerializedName("26")
                private Prop26Bean prop26;
                @SerializedName("29")
                private Prop29Bean prop29;
                @SerializedName("31")
                private Prop31Bean prop31;
                @SerializedName("32")
                private Prop32Bean prop32;
                /**
                 * Sits out of numeric order after "32"; this makes no difference, because Gson
                 * matches each name on its own.
                 */
                @SerializedName("23")
                private Prop23Bean prop23;
                @SerializedName("27")
                private Prop27Bean prop27;

                public Prop20Bean getProp20() {
                    return prop20;
                }

                public void setProp20(Prop20Bean prop20) {
                    this.prop20 = prop20;
                }

                public Prop25Bean getProp25() {
                    return prop25;
                }

                public void setProp25(Prop25Bean prop25) {
                    this.prop25 = prop25;
                }

                public Prop26Bean getProp26() {
                    return prop26;
                }

                public void setProp26(Prop26Bean prop26) {
                    this.prop26 = prop26;
                }

                public Prop29Bean getProp29() {
                    return prop29;
                }

                public void setProp29(Prop29Bean prop29) {
                    this.prop29 = prop29;
                }

                public Prop31Bean getProp31() {
                    return prop31;
                }

                public void setProp31(Prop31Bean prop31) {
                    this.prop31 = prop31;
                }

                public Prop32Bean getProp32() {
                    return prop32;
                }

                public void setProp32(Prop32Bean prop32) {
                    this.prop32 = prop32;
                }

                public Prop23Bean getProp23() {
                    return prop23;
                }

                public void setProp23(Prop23Bean prop23) {
                    this.prop23 = prop23;
                }

                public Prop27Bean getProp27() {
                    return prop27;
                }

                public void setProp27(Prop27Bean prop27) {
                    this.prop27 = prop27;
                }


                /**
                 * Declared among the methods, not with the other fields; Java sets no member
                 * order, and Gson still finds the field by reflection.
                 */
                @SerializedName("35")
                private Prop35Bean prop35;

                public Prop35Bean getProp35() {
                    return prop35;
                }

                public void setProp35(Prop35Bean prop35) {
                    this.prop35 = prop35;
                }

                public Prop34Bean getProp34() {
                    return prop34;
                }

                public void setProp34(Prop34Bean prop34) {
                    this.prop34 = prop34;
                }

                public Prop33Bean getProp33() {
                    return prop33;
                }

                public void setProp33(Prop33Bean prop33) {
                    this.prop33 = prop33;
                }

                /**
                 * Like prop35 above, this field and prop33 come after methods; moving them does
                 * not change parsing.
                 */
                @SerializedName("34")
                private Prop34Bean prop34;
                @SerializedName("33")
                private Prop33Bean prop33;

                /**
                 * Keeps prop_value_id as a String, so a JSON number 12 is stored as "12"; matching
                 * it with the int ids in the spec beans needs Integer.parseInt or String.valueOf.
                 */
                public static class Prop33Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                /**
                 * Has the same two String fields as the other Prop beans under NatureBean; the
                 * classes share no supertype, so code that handles them together must name each
                 * class.
                 */
                public static class Prop34Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop35Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop23Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop27Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop32Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop31Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop29Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop26Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                public static class Prop25Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }

                /**
                 * A missing value or id arrives as null; with no nesting, {} under "20" yields a
                 * bean with both fields null and no exception.
                 */
                public static class Prop20Bean {

                    private String prop_value;
                    private String prop_value_id;

                    public String getProp_value() {
                        return prop_value;
                    }

                    public void setProp_value(String prop_value) {
                        this.prop_value = prop_value;
                    }

                    public String getProp_value_id() {
                        return prop_value_id;
                    }

                    public void setProp_value_id(String prop_value_id) {
                        this.prop_value_id = prop_value_id;
                    }
                }
            }

            /**
             * Seven String fields with Latin-letter keys, against four Chinese keys in
             * DataBean.ParamsBean; the two classes share no field name, so Gson fills them from
             * different keys even though both sit under a key called params.
             */
            public static class ParamsBeanX {

                private String fukuan;
                private String kezhong;
                private String shazhi;
                private String chengfen;
                private String zhongliang;
                private String menfu;
                private String caizhi;

                public String getFukuan() {
                    return fukuan;
                }

                public void setFukuan(String fukuan) {
                    this.fukuan = fukuan;
                }

                public String getKezhong() {
                    return kezhong;
                }

                public void setKezhong(String kezhong) {
                    this.kezhong = kezhong;
                }

                public String getShazhi() {
                    return shazhi;
                }

                public void setShazhi(String shazhi) {
                    this.shazhi = shazhi;
                }

                public String getChengfen() {
                    return chengfen;
                }

                public void setChengfen(String chengfen) {
                    this.chengfen = chengfen;
                }

                public String getZhongliang() {
                    return zhongliang;
                }

                public void setZhongliang(String zhongliang) {
                    this.zhongliang = zhongliang;
                }

                public String getMenfu() {
                    return menfu;
                }

                public void setMenfu(String menfu) {
                    this.menfu = menfu;
                }

                public String getCaizhi() {
                    return caizhi;
                }

                public void setCaizhi(String caizhi) {
                    this.caizhi = caizhi;
                }
            }

            /**
             * Reads only the name from this object; any other key inside it has no field and is
             * skipped.
             */
            public static class DlytmplsBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Its mul_cat_id is parsed separately from DataBean.mul_cat_id; if the two differ in
             * the JSON, both values are kept as given.
             */
            public static class CategoryBean {

                private String mul_cat_id;
                private String category_title;

                public String getMul_cat_id() {
                    return mul_cat_id;
                }

                public void setMul_cat_id(String mul_cat_id) {
                    this.mul_cat_id = mul_cat_id;
                }

                public String getCategory_title() {
                    return category_title;
                }

                public void setCategory_title(String category_title) {
                    this.category_title = category_title;
                }
            }

            /**
             * spec_value_id is a String here, while SpecyanseBean.prop_value_id is an int, so
             * matching a YanseBean against a list entry needs a type conversion.
             */
            public static class YanseBean {

                private String spec_value_id;
                private String spec_value;

                public String getSpec_value_id() {
                    return spec_value_id;
                }

                public void setSpec_value_id(String spec_value_id) {
                    this.spec_value_id = spec_value_id;
                }

                public String getSpec_value() {
                    return spec_value;
                }

                public void setSpec_value(String spec_value) {
                    this.spec_value = spec_value;
                }
            }
        }

        /**
         * One element of the sku array. Besides its named fields it reads the numeric keys "1",
         * "19" and "24" into extra1, extra19 and extra24, and skips any other numeric key the
         * entry may carry.
         */
        public static class SkuBean {

            /**
             * An int, so an entry missing sku_id reads as 0, and two such entries would share the
             * id 0.
             */
            private int sku_id;
            /**
             * Read per entry and separately from DataBean.price; the class does not relate the two
             * values.
             */
            private String price;
            private String store;
            private String mkt_price;
            /**
             * The key is skuunit, not unit, so this value and DataBean.unit come from different
             * keys.
             */
            private String skuunit;
            private String bn;
            /**
             * Copied as given: the class neither splits key into parts nor checks that key_title
             * matches it.
             */
            private String key;
            private String key_title;
            /**
             * Numeric keys are read into Strings, so a JSON number 3 becomes "3"; an object under
             * "1" would make Gson throw.
             */
            @SerializedName("1")
            private String extra1;
            @SerializedName("19")
            private String extra19;
            @SerializedName("24")
            private String extra24;

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMkt_price() {
                return mkt_price;
            }

            public void setMkt_price(String mkt_price) {
                this.mkt_price = mkt_price;
            }

            public String getStore() {
                return store;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public String getSkuunit() {
                return skuunit;
            }

            public void setSkuunit(String skuunit) {
                this.skuunit = skuunit;
            }

            public String getBn() {
                return bn;
            }

            public void setBn(String bn) {
                this.bn = bn;
            }

            public String getExtra1() {
                return extra1;
            }

            public void setExtra1(String extra1) {
                this.extra1 = extra1;
            }

            public String getExtra19() {
                return extra19;
            }

            public void setExtra19(String extra19) {
                this.extra19 = extra19;
            }

            public String getExtra24() {
                return extra24;
            }

            public void setExtra24(String extra24) {
                this.extra24 = extra24;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getKey_title() {
                return key_title;
            }

            public void setKey_title(String key_title) {
                this.key_title = key_title;
            }
        }

        /**
         * An array element holding an id pair and two image strings; prop_image and spec_image
         * come from separate keys, and either may be null.
         */
        public static class SpecyanseBean {

            private String prop_value;
            /**
             * An int, so a value too large for int, such as 3000000000, makes Gson throw; it is
             * not wrapped into a negative number.
             */
            private int prop_value_id;
            private String prop_image;
            private String private_spec_value_id;
            private String spec_image;
            private int prop_id;

            public String getProp_value() {
                return prop_value;
            }

            public void setProp_value(String prop_value) {
                this.prop_value = prop_value;
            }

            public int getProp_value_id() {
                return prop_value_id;
            }

            public void setProp_value_id(int prop_value_id) {
                this.prop_value_id = prop_value_id;
            }

            public String getPrivate_spec_value_id() {
                return private_spec_value_id;
            }

            public void setPrivate_spec_value_id(String private_spec_value_id) {
                this.private_spec_value_id = private_spec_value_id;
            }

            public String getProp_image() {
                return prop_image;
            }

            public void setProp_image(String prop_image) {
                this.prop_image = prop_image;
            }

            public String getSpec_image() {
                return spec_image;
            }

            public void setSpec_image(String spec_image) {
                this.spec_image = spec_image;
            }

            public int getProp_id() {
                return prop_id;
            }

            public void setProp_id(int prop_id) {
                this.prop_id = prop_id;
            }
        }
    }
}
