/*
 * Holds the cloth image-search answer in a DataBean. It keeps the source string, total_found, a
 * list of PropsBean choices with index and value, and a list of matched ListBean items with id,
 * title, price, unit, image and sales count. Besides its index and value, each PropsBean carries a
 * boolean isSelect that code can set to mark picked choices. Every field has a getter and a
 * setter.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.home;

import java.util.List;

/**
 * image.searchCloth 的返回：上传图片的地址（source）、找到的布料数（total_found）、
 * 可选的布料种类（props）和一页匹配的商品（list）。
 */
public class SearchClothResultBean {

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

    public static class DataBean {
        private String source;
        /**
         * A String, so using it as a count needs parsing. It can differ from the size of list,
         * since list holds one page while total_found gives the whole count.
         */
        private String total_found;
        private List<PropsBean> props;
        private List<ListBean> list;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTotal_found() {
            return total_found;
        }

        public void setTotal_found(String total_found) {
            this.total_found = total_found;
        }

        public List<PropsBean> getProps() {
            return props;
        }

        public void setProps(List<PropsBean> props) {
            this.props = props;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One choice among props. isSelect defaults to false on a new object and changes only
         * through setSelect.
         */
        public static class PropsBean {
            /**
             * prop_index is text, so matching choices by it is a string comparison: "1" and "01"
             * do not match.
             */
            private String prop_index;
            private String prop_value;
            /**
             * 本地记录的选中状态
             */
            private boolean isSelect;

            public String getProp_index() {
                return prop_index;
            }

            public void setProp_index(String prop_index) {
                this.prop_index = prop_index;
            }

            public String getProp_value() {
                return prop_value;
            }

            public void setProp_value(String prop_value) {
                this.prop_value = prop_value;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Changes only this entry, so for a single-choice filter the caller must clear
             * isSelect on the other PropsBean entries itself.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

        public static class ListBean {
            /**
             * item_id is a String, as in HomeDataBean's item lists.
             */
            private String item_id;
            private String title;
            private String price;
            private String unit;
            private String image_default_id;
            /**
             * A String here but an int in FenLei_ItemSearchBean.ListBean, so code shared by both
             * result lists must convert it.
             */
            private String sold_quantity;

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

            public String getImage_default_id() {
                return image_default_id;
            }

            public void setImage_default_id(String image_default_id) {
                this.image_default_id = image_default_id;
            }

            public String getSold_quantity() {
                return sold_quantity;
            }

            public void setSold_quantity(String sold_quantity) {
                this.sold_quantity = sold_quantity;
            }
        }
    }
}
