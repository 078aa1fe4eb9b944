package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of knowledge.question.uqlist: one page of the user's own questions (all, or those of one
 * status: WAIT, SUCCESS, FAIL).
 */
public class MyQuestionListBean {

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
        private int total;
        private List<Item> list;

        public int getTotal() {
            return total;
        }

        public List<Item> getList() {
            return list;
        }

        /** One question of the user. */
        public static class Item {
            private int qid;
            private String title;
            private String content;
            private String question_img;
            private String pubtime;
            /** WAIT (待审核), SUCCESS (已上线) or FAIL (已驳回) */
            private String status;
            /** why the question was turned down (status FAIL) */
            private String fail_reason;
            /** number of answers */
            private int answer;

            public int getQid() {
                return qid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getQuestion_img() {
                return question_img;
            }

            public String getPubtime() {
                return pubtime;
            }

            public String getStatus() {
                return status;
            }

            public String getFail_reason() {
                return fail_reason;
            }

            public int getAnswer() {
                return answer;
            }
        }
    }
}
