package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of image.modelList: data.list holds the categories in tab order (man, woman, child, home,
 * accessories); each category holds its groups (a tab each), each group its models.
 */
public class ModelListBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * One category: its groups.
         */
        public static class ListBeanX {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One group: its name (the tab text) and its models.
             */
            public static class ListBean {
                private String name;
                private List<ModelBean> model;

                public String getName() {
                    return name;
                }

                public List<ModelBean> getModel() {
                    return model;
                }

                public void setModel(List<ModelBean> model) {
                    this.model = model;
                }

                /**
                 * One model: its id, its background (the plain page picture) and its thumbnail;
                 * select is the picker's own state, not sent by the server.
                 */
                public static class ModelBean {
                    private int model_id;
                    private String bg;
                    private String display;
                    private boolean select;

                    public int getModel_id() {
                        return model_id;
                    }

                    public String getBg() {
                        return bg;
                    }

                    public String getDisplay() {
                        return display;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }
                }
            }
        }
    }
}
