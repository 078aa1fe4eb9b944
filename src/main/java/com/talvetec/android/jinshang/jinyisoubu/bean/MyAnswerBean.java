package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of knowledge.question.uans: one page of the questions the user has answered.
 */
public class MyAnswerBean {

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
        /** number of answered questions in all pages (a number in text) */
        private String total;
        private List<ItemData> list;

        public String getTotal() {
            return total;
        }

        public List<ItemData> getList() {
            return list;
        }

        /** One answered question. */
        public static class ItemData {
            /** question id, handed on as the "qid" string extra */
            private String qid;
            private String title;
            private String pubtime;
            /** number of answers of the question, shown as text */
            private String answer;

            public String getQid() {
                return qid;
            }

            public String getTitle() {
                return title;
            }

            public String getPubtime() {
                return pubtime;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
