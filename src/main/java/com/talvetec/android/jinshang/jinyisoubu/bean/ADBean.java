/*
 * Holds the parsed getadv answer: errorcode and msg, then Data with one Position for each ad slot
 * from ap1 to ap7. Each Position pairs the slot's Ap settings with its list of ADV entries. Each
 * ADV hands its image_url to the banner widget through BannerEntry. Callers read getData(), pick a
 * slot through its getter and check Ap.isuse before showing adv.
 */
package com.talvetec.android.jinshang.jinyisoubu.bean;

import com.geek.banner.loader.BannerEntry;

import java.util.List;

/**
 * getadv 的返回：每个广告位 apN（N 为 advid）有位置设置 ap（isuse 为 "1" 时显示，default_img 为没有广告时的图）
 * 和广告列表 adv。由 fastjson 解析，所以类和 getter/setter 都是 public。
 */
public class ADBean {
    /**
     * Left at 0 when the answer carries no errorcode key, because int fields start at 0.
     */
    private int errorcode;
    private String msg;
    /**
     * Null when the answer has no data object, so check it before reaching any slot.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Only seven slot fields exist, so a slot such as ap8 has no field here and its content is not
     * kept.
     */
    public static class Data {
        /**
         * Any slot missing from the answer stays null; test each getApN() result before reading
         * its ap or adv.
         */
        private Position ap1;
        private Position ap2;
        private Position ap3;
        private Position ap4;
        private Position ap5;
        private Position ap6;
        private Position ap7;

        public Position getAp1() {
            return ap1;
        }

        public void setAp1(Position ap1) {
            this.ap1 = ap1;
        }

        public Position getAp2() {
            return ap2;
        }

        public void setAp2(Position ap2) {
            this.ap2 = ap2;
        }

        public Position getAp3() {
            return ap3;
        }

        public void setAp3(Position ap3) {
            this.ap3 = ap3;
        }

        public Position getAp4() {
            return ap4;
        }

        public void setAp4(Position ap4) {
            this.ap4 = ap4;
        }

        public Position getAp5() {
            return ap5;
        }

        public void setAp5(Position ap5) {
            this.ap5 = ap5;
        }

        public Position getAp6() {
            return ap6;
        }

        public void setAp6(Position ap6) {
            this.ap6 = ap6;
        }

        public Position getAp7() {
            return ap7;
        }

        public void setAp7(Position ap7) {
            this.ap7 = ap7;
        }

        /** 一个广告位 */
        public static class Position {
            private Ap ap;
            /**
             * Null when the answer gives no adv list for the slot, so test it before asking its
             * size or indexing into it.
             */
            private List<ADV> adv;

            public Ap getAp() {
                return ap;
            }

            public void setAp(Ap ap) {
                this.ap = ap;
            }

            public List<ADV> getAdv() {
                return adv;
            }

            public void setAdv(List<ADV> adv) {
                this.adv = adv;
            }
        }

        /** 广告位设置 */
        public static class Ap {
            /**
             * A string, so compare it as text, e.g. "1".equals(getIsuse()); comparing it as an int
             * is not possible.
             */
            private String isuse;
            private String default_img;

            public String getIsuse() {
                return isuse;
            }

            public void setIsuse(String isuse) {
                this.isuse = isuse;
            }

            public String getDefault_img() {
                return default_img;
            }

            public void setDefault_img(String default_img) {
                this.default_img = default_img;
            }
        }

        /** 一条广告：图片 image_url，点击打开 href */
        public static class ADV implements BannerEntry {
            private int id;
            private String image_url;
            private String href;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            /**
             * The banner asks every entry for its path and gets image_url, so only the picture
             * reaches the banner; href has to be read from the ADV itself when it is clicked.
             */
            @Override
            public String getBannerPath() {
                return image_url;
            }
        }
    }
}
