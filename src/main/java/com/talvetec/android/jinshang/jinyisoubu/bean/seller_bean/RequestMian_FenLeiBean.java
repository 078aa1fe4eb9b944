package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.util.List;

/**
 * Seller fabric categories to choose from: data.cat_list, each with its cat_name.
 */
public class RequestMian_FenLeiBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<CatListBean> cat_list;

        public static class CatListBean {
            private String cat_name;

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
