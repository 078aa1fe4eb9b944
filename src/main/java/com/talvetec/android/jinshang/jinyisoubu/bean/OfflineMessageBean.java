package com.talvetec.android.jinshang.jinyisoubu.bean;

import java.util.List;

/**
 * Answer of the offline message request (Constants.request_OfflineMessage): the chat messages sent
 * to the user while they were away, grouped by sender, and the time to ask from next time.
 */
public class OfflineMessageBean {
    private int errorcode;
    private String msg;
    private DataBean data;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** time stamp of the newest message handed out */
        private int lastTime;
        private List<MessDataBean> messData;

        public int getLastTime() {
            return lastTime;
        }

        public List<MessDataBean> getMessData() {
            return messData;
        }

        /** The messages of one sender. */
        public static class MessDataBean {
            private String phone;
            private String icon;
            private String shopName;
            private List<MessageBean> message;

            public String getPhone() {
                return phone;
            }

            public String getIcon() {
                return icon;
            }

            public String getShopName() {
                return shopName;
            }

            public List<MessageBean> getMessage() {
                return message;
            }

            public static class MessageBean {
                private String content;
                /** the message type as the chat stores it (text, image, voice) */
                private String resType;

                public String getContent() {
                    return content;
                }

                public String getResType() {
                    return resType;
                }
            }
        }
    }
}
