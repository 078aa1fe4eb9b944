/*
 * Models the category tree as nested lists: DataBean holds the top categories, each CategorysBean
 * holds its Lv2Bean children, and each Lv2Bean holds its Lv3Bean children. Every level carries a
 * cat_id and a cat_name, and only the third level adds a logo. All fields have getters and
 * setters, so the tree can be built or edited in code as well as read.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.classify;

import java.util.List;

/**
 * category.itemCategory 的返回：一级分类（categorys，0 面料、1 辅料），
 * 每个一级分类下有二级分类（lv2），二级分类下有三级分类（lv3）。
 */
public class FenLeiBean {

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
        private List<CategorysBean> categorys;

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public static class CategorysBean {
            /**
             * The name cat_id is used at all three levels, so an id alone does not tell which
             * level it came from. Keep the level alongside the id when passing it on.
             */
            private int cat_id;
            private String cat_name;
            /**
             * Null when no second level is given, so walking the tree needs a null check at each
             * of the three list levels.
             */
            private List<Lv2Bean> lv2;

            public int getCat_id() {
                return cat_id;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public List<Lv2Bean> getLv2() {
                return lv2;
            }

            public void setLv2(List<Lv2Bean> lv2) {
                this.lv2 = lv2;
            }

            public static class Lv2Bean {
                private int cat_id;
                private String cat_name;
                /**
                 * Lv3Bean has no child list, so the tree never goes deeper than three levels.
                 */
                private List<Lv3Bean> lv3;

                public int getCat_id() {
                    return cat_id;
                }

                public void setCat_id(int cat_id) {
                    this.cat_id = cat_id;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }

                public List<Lv3Bean> getLv3() {
                    return lv3;
                }

                public void setLv3(List<Lv3Bean> lv3) {
                    this.lv3 = lv3;
                }

                public static class Lv3Bean {
                    private int cat_id;
                    private String cat_name;
                    /**
                     * Only third-level entries have a logo field, so pictures can be shown for the
                     * leaves while the upper levels have names only.
                     */
                    private String cat_logo;

                    public int getCat_id() {
                        return cat_id;
                    }

                    public void setCat_id(int cat_id) {
                        this.cat_id = cat_id;
                    }

                    public String getCat_name() {
                        return cat_name;
                    }

                    public void setCat_name(String cat_name) {
                        this.cat_name = cat_name;
                    }

                    public String getCat_logo() {
                        return cat_logo;
                    }

                    public void setCat_logo(String cat_logo) {
                        this.cat_logo = cat_logo;
                    }
                }
            }
        }
    }
}
