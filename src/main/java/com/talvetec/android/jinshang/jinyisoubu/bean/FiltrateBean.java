/*
 * Holds errorcode, msg and DataBean, whose props list carries one PropsBean per property with its
 * PropValueBean values inside. Every field has a getter and a setter, so parsing and the filter
 * screen write into the same objects.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * 筛选条件（Constants.GetFilter 的返回）：每个属性（props）下有若干属性值（prop_value），
 * 选中的属性值以 prop_index 传给 item.search。is_check 只在本地记录勾选状态。
 */
public class FiltrateBean {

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
        private List<PropsBean> props;

        public List<PropsBean> getProps() {
            return props;
        }

        public void setProps(List<PropsBean> props) {
            this.props = props;
        }

        public static class PropsBean {
            private String prop_id;
            private String prop_name;
            /**
             * Has the same key name as the String prop_value inside PropValueBean, but here it is
             * the list of values and there it is one value's text.
             */
            private List<PropValueBean> prop_value;

            public String getProp_id() {
                return prop_id;
            }

            public void setProp_id(String prop_id) {
                this.prop_id = prop_id;
            }

            public String getProp_name() {
                return prop_name;
            }

            public void setProp_name(String prop_name) {
                this.prop_name = prop_name;
            }

            public List<PropValueBean> getProp_value() {
                return prop_value;
            }

            public void setProp_value(List<PropValueBean> prop_value) {
                this.prop_value = prop_value;
            }

            public static class PropValueBean {
                /**
                 * A string id, passed on as text and not parsed to a number.
                 */
                private String prop_index;
                private String prop_value;
                /**
                 * A boolean starts false, so every value is unchecked right after parsing unless
                 * the answer carries is_check.
                 */
                private boolean is_check;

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

                public boolean isIs_check() {
                    return is_check;
                }

                /**
                 * Toggling here changes the shared object in place, so every view holding this
                 * PropValueBean sees the new state.
                 */
                public void setIs_check(boolean is_check) {
                    this.is_check = is_check;
                }
            }
        }
    }
}
