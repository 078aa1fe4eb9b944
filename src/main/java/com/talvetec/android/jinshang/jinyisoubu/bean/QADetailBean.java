package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of knowledge.question.info: one question and its answers, each answer with the replies
 * made to it (child).
 */
public class QADetailBean {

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
        private QuestionBean question;
        private List<Answer> answer;

        public QuestionBean getQuestion() {
            return question;
        }

        public List<Answer> getAnswer() {
            return answer;
        }

        /** The question. */
        public static class QuestionBean {
            private int qid;
            private String title;
            private String content;
            private String question_img;
            private String pubtime;
            /** name of the asker */
            private String uname;
            /** WAIT, SUCCESS or FAIL; only a SUCCESS question takes answers */
            private String status;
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

            public String getUname() {
                return uname;
            }

            public String getStatus() {
                return status;
            }

            public int getAnswer() {
                return answer;
            }
        }

        /** One answer to the question (answer_type 1). */
        public static class Answer {
            private int aid;
            /** name of the one who answered */
            private String reply;
            private String reply_time;
            private String content;
            private String answer_img;
            /** 0 = shown, otherwise deleted */
            private int is_delete;
            private List<Child> child;

            public int getAid() {
                return aid;
            }

            public String getReply() {
                return reply;
            }

            public String getReply_time() {
                return reply_time;
            }

            public String getContent() {
                return content;
            }

            public String getAnswer_img() {
                return answer_img;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public List<Child> getChild() {
                return child;
            }

            /** A reply to the answer (answer_type 2) or to another reply (answer_type 3). */
            public static class Child {
                private int aid;
                /** the answer the reply belongs to */
                private int replyed_aid_first;
                /** name of the one who replied */
                private String reply;
                /** the line shown: who replied (to whom) and what */
                private String text;
                private String reply_time;
                private String answer_img;

                public int getAid() {
                    return aid;
                }

                public int getReplyed_aid_first() {
                    return replyed_aid_first;
                }

                public String getReply() {
                    return reply;
                }

                public String getText() {
                    return text;
                }

                public String getReply_time() {
                    return reply_time;
                }

                public String getAnswer_img() {
                    return answer_img;
                }
            }
        }
    }
}
