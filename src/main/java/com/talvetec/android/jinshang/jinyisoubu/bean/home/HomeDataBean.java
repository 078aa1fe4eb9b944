/*
 * Models the home page answer as one DataBean that keeps each section in its own field. The women,
 * men, children, recommended and accessory sections all share the WomenBean.ListBeanX item shape.
 * Men, children and recommended use empty subclasses of it, and accessories and style3d use it
 * directly, so one piece of code typed to ListBeanX can show items from any of them. Shops use
 * their own ListBeanXXXXX with id, name and logo, and the newtide row uses DataList, which adds a
 * bg value. Every field has a getter and a setter, and any section never set stays null.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.home;

import java.util.List;

/**
 * Answer of theme.modules, the home page: banners (with the search bar colour), the fashion trend
 * pictures, the new-arrival row (newtide), the women/men/children/accessory item lists, recommended
 * items and shops, and the 3D fitting styles.
 */
public class HomeDataBean {
    private int errorcode;
    private String msg;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each getter returns its field as stored, so a section must be null-checked before its title
     * or list is read.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<FashionBean> fashion;
        /**
         * fashion_index and liuxing_more are single strings kept beside the fashion list, not
         * values of any one FashionBean.
         */
        private String fashion_index;
        private String liuxing_more;
        private WomenBean women;
        private MenBean men;
        private ChildrenBean children;
        private RecBean rec;
        private ShopBean shop;
        private AccessoriesBean accessories;
        private Newtide newtide;
        /**
         * Typed to the women item class, so each 3D style here has item_id, title, image, price
         * and unit. It does not have the goods_name and url that ThreeDBean.Items carries.
         */
        private List<WomenBean.ListBeanX> style3d;

        public List<BannerBean> getBanner() {
            return banner;
        }

        /**
         * Stores the given list itself, not a copy, so later changes made through the caller's
         * list show up here too.
         */
        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<FashionBean> getFashion() {
            return fashion;
        }

        public void setFashion(List<FashionBean> fashion) {
            this.fashion = fashion;
        }

        public String getFashion_index() {
            return fashion_index;
        }

        public void setFashion_index(String fashion_index) {
            this.fashion_index = fashion_index;
        }

        public String getLiuxing_more() {
            return liuxing_more;
        }

        public void setLiuxing_more(String liuxing_more) {
            this.liuxing_more = liuxing_more;
        }

        public WomenBean getWomen() {
            return women;
        }

        public void setWomen(WomenBean women) {
            this.women = women;
        }

        public MenBean getMen() {
            return men;
        }

        public void setMen(MenBean men) {
            this.men = men;
        }

        public ChildrenBean getChildren() {
            return children;
        }

        public void setChildren(ChildrenBean children) {
            this.children = children;
        }

        public RecBean getRec() {
            return rec;
        }

        public void setRec(RecBean rec) {
            this.rec = rec;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public AccessoriesBean getAccessories() {
            return accessories;
        }

        public void setAccessories(AccessoriesBean accessories) {
            this.accessories = accessories;
        }

        public Newtide getNewtide() {
            return newtide;
        }

        public void setNewtide(Newtide newtide) {
            this.newtide = newtide;
        }

        public List<WomenBean.ListBeanX> getStyle3d() {
            return style3d;
        }

        /**
         * Elements must be WomenBean.ListBeanX or a subclass, so a ListBeanXX from the men section
         * also fits this list.
         */
        public void setStyle3d(List<WomenBean.ListBeanX> style3d) {
            this.style3d = style3d;
        }

        /**
         * Every value, bgcolor included, is a String, so a colour must be parsed before it can be
         * applied to a view.
         */
        public static class BannerBean {
            /**
             * link, linktarget and linkinfo are kept as raw strings; this class does not check or
             * combine them.
             */
            private String link;
            private String linktarget;
            private String linkinfo;
            private String bgcolor;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinktarget() {
                return linktarget;
            }

            public void setLinktarget(String linktarget) {
                this.linktarget = linktarget;
            }

            public String getLinkinfo() {
                return linkinfo;
            }

            public void setLinkinfo(String linkinfo) {
                this.linkinfo = linkinfo;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
            }
        }

        /**
         * Holds only a picture and its link, with no title or item id.
         */
        public static class FashionBean {
            private String image;
            private String image_link;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getImage_link() {
                return image_link;
            }

            public void setImage_link(String image_link) {
                this.image_link = image_link;
            }
        }

        /**
         * Pairs a section title with its item list. The same title-plus-list shape repeats in
         * MenBean, ChildrenBean, RecBean, ShopBean and AccessoriesBean.
         */
        public static class WomenBean {
            private String title;
            private List<ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the stored list itself, so a change made to it, such as removing an item,
             * changes this bean too.
             */
            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                /**
                 * A String here, while SimilarBean and FenLei_ItemSearchBean keep item_id as an
                 * int, so ids moved between them must be converted.
                 */
                private String item_id;
                private String title;
                private String image_default_id;
                /**
                 * Price and unit are separate strings, so a label such as a price per unit has to
                 * be put together by the caller.
                 */
                private String price;
                private String unit;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImage_default_id() {
                    return image_default_id;
                }

                public void setImage_default_id(String image_default_id) {
                    this.image_default_id = image_default_id;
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
            }
        }

        public static class MenBean {
            private String title;
            /**
             * Typed to the empty subclass ListBeanXX, so this List<ListBeanXX> cannot be passed
             * where a List<WomenBean.ListBeanX> is expected without a copy or an unchecked cast.
             * This holds even though each element is a ListBeanX.
             */
            private List<ListBeanXX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            /** An item as WomenBean.ListBeanX has it. */
            public static class ListBeanXX extends WomenBean.ListBeanX {
            }
        }

        public static class ChildrenBean {
            private String title;
            /**
             * The same rule as the men list applies: List<ListBeanXXX> is a different type from
             * List<WomenBean.ListBeanX>, though each element works anywhere a ListBeanX does.
             */
            private List<ListBeanXXX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXX> list) {
                this.list = list;
            }

            /** An item as WomenBean.ListBeanX has it. */
            public static class ListBeanXXX extends WomenBean.ListBeanX {
            }
        }

        public static class RecBean {
            private String title;
            /**
             * Recommended items use their own empty subclass, ListBeanXXXX, so the same list
             * typing rule as for men and children applies.
             */
            private List<ListBeanXXXX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanXXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXXX> list) {
                this.list = list;
            }

            /** An item as WomenBean.ListBeanX has it. */
            public static class ListBeanXXXX extends WomenBean.ListBeanX {
            }
        }

        /**
         * Keeps the title-plus-list shape, but its list holds shops rather than items.
         */
        public static class ShopBean {
            private String title;
            private List<ListBeanXXXXX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanXXXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXXXX> list) {
                this.list = list;
            }

            /**
             * Shop entries carry only an id, a name and a logo, and unlike CartBean's shops they
             * have no contact or coupon fields.
             */
            public static class ListBeanXXXXX {
                /**
                 * shop_id is a String here, while CartBean's CartlistBean keeps shop_id as an int.
                 */
                private String shop_id;
                private String shop_name;
                private String shop_logo;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getShop_logo() {
                    return shop_logo;
                }

                public void setShop_logo(String shop_logo) {
                    this.shop_logo = shop_logo;
                }
            }
        }

        public static class AccessoriesBean {
            private String title;
            /**
             * Uses ListBeanX directly, so unlike men, children and rec, this list can go straight
             * to code that takes List<WomenBean.ListBeanX>.
             */
            private List<WomenBean.ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<WomenBean.ListBeanX> getList() {
                return list;
            }

            public void setList(List<WomenBean.ListBeanX> list) {
                this.list = list;
            }
        }

        public static class Newtide {
            /**
             * A single string for the whole row rather than a value per entry.
             */
            private String more;
            /**
             * Entries are DataList, not ListBeanX, so code written for ListBeanX cannot take them
             * as they are.
             */
            private List<DataList> list;

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public List<DataList> getList() {
                return list;
            }

            public void setList(List<DataList> list) {
                this.list = list;
            }

            /**
             * One new-arrival entry, with item_id as a String as in ListBeanX.
             */
            public static class DataList {
                private String item_id;
                private String title;
                /**
                 * bg is the one field DataList has beyond id, title and image, and the class
                 * carries no price or unit.
                 */
                private String bg;
                private String image_default_id;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getBg() {
                    return bg;
                }

                public void setBg(String bg) {
                    this.bg = bg;
                }

                public String getImage_default_id() {
                    return image_default_id;
                }

                public void setImage_default_id(String image_default_id) {
                    this.image_default_id = image_default_id;
                }
            }
        }
    }
}
