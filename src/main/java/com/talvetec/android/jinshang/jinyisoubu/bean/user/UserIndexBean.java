package com.talvetec.android.jinshang.jinyisoubu.bean.user;

/**
 * Answer of member.index: the member's profile, password and shop state, and the order counts
 * the account tab shows. (The check-in screen reads point, checkined and checkin_days of the same
 * answer as plain JSON.)
 */
public class UserIndexBean {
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
        private String mobile;
        /** 1 = the member has a login password, 0 = not yet (signed in by SMS code) */
        private int isRealPassword;
        private int wait_pay_num;
        private int wait_send_goods_num;
        private int wait_confirm_goods_num;
        private int notrate_num;
        private Shopstatus shopstatus;
        private UserPerfect userPerfect;

        public String getMobile() {
            return mobile;
        }

        public int getIsRealPassword() {
            return isRealPassword;
        }

        public int getWait_pay_num() {
            return wait_pay_num;
        }

        public int getWait_send_goods_num() {
            return wait_send_goods_num;
        }

        public int getWait_confirm_goods_num() {
            return wait_confirm_goods_num;
        }

        public int getNotrate_num() {
            return notrate_num;
        }

        public Shopstatus getShopstatus() {
            return shopstatus;
        }

        public UserPerfect getUserPerfect() {
            return userPerfect;
        }

        /** State of the member's application to open a shop. */
        public static class Shopstatus {
            private int status;
            /** why an application was refused */
            private String reason;
            /** 1 = the "complete your shop" hint was already shown */
            private int tishi;
            /** "store" (company shop) or "cat" (personal shop) */
            private String user_type;

            public int getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public int getTishi() {
                return tishi;
            }

            public String getUser_type() {
                return user_type;
            }
        }

        /** The profile the member fills in (member.userPerfect). */
        public static class UserPerfect {
            private String username;
            /** "1" male, "0" female */
            private String sex;
            /** "province/city/district:id/id/id" */
            private String area;
            /** 1 legal person, 3 purchasing manager, 4 designer, 10 other */
            private String shenfen;
            private String company;

            public String getUsername() {
                return username;
            }

            public String getSex() {
                return sex;
            }

            public String getArea() {
                return area;
            }

            public String getShenfen() {
                return shenfen;
            }

            public String getCompany() {
                return company;
            }
        }
    }
}
