package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of knowledge.question.qlist: one page of the questions shown on the Q&A home, and how many
 * there are in all.
 */
public class QAHomeListBean {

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
        /** number of questions in all pages */
        private int total;
        private List<ItemData> list;

        public int getTotal() {
            return total;
        }

        public List<ItemData> getList() {
            return list;
        }

        /** One question row. */
        public static class ItemData {
            /** question id, handed on as the "qid" string extra */
            private String qid;
            private String title;
            private String pubtime;
            /** number of answers, shown as text */
            private String answer;
            private String question_img;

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

            public String getQuestion_img() {
                return question_img;
            }
        }
    }
}
