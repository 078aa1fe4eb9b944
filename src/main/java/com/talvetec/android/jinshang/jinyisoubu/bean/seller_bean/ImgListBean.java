/*
 * Wraps a list of picture URLs: errorcode and msg, then DataBean.img_url with one ImgUrlBean per
 * picture, whose only value is url, read through getUrl().
 */
package com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean;

import java.util.List;

/**
 * Seller image list: data.img_url lists the pictures by URL.
 */
public class ImgListBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<ImgUrlBean> img_url;

        public static class ImgUrlBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
