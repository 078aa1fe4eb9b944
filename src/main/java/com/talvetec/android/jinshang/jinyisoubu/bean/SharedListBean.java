package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of user.sharelist: one page of what the user shared, and how many pages there are.
 */
public class SharedListBean {

    private int errorcode;
    private String msg;
    private Data data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** number of pages */
        public int pageNum;
        private List<ItemList> list;

        public List<ItemList> getList() {
            return list;
        }

        /** One share: type 1 and 2 are pages (item detail when the url says "item-detail"), 6 a shop. */
        public static class ItemList {
            private String title;
            private String created_time;
            /** how often the shared link was opened */
            private String hits_num;
            /** points earned by the share */
            private String jifen;
            private int type;
            private int from_id;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getHits_num() {
                return hits_num;
            }

            public String getJifen() {
                return jifen;
            }

            public int getType() {
                return type;
            }

            public int getFrom_id() {
                return from_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
