package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.util.List;

/**
 * Seller report ranking: data.item lists the ranked items (picture and title), best first.
 */
public class BaoBiaoListBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<ItemBean> item;

        public static class ItemBean {
            private String pic_path;
            private String title;

            public String getPic_path() {
                return pic_path;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
