/*
 * Parsed reply whose status and message sit beside a DataBean of the account's data. That covers
 * id, session token, VIP value, contact details, avatar, bound social accounts, password and
 * welfare flags, time strings and profile text. Every field is exposed only through a getter, and
 * nothing in this class changes a field once it is filled.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Reply of login, social login and user info: the user's account as the server keeps it.
 */
public class UserData {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive int fields such as id read as 0 until filled, so a 0 cannot be told apart from
         * a missing value.
         */
        private int id;
        private String token;
        /**
         * Named in capitals, unlike the other fields; its getter is getVIP.
         */
        private int VIP;
        private String name;
        private String phone;
        private String email;
        private String userImg;
        // qq, wechat, weibo and facebook hold the bound account's name, or "" when unbound.
        private String qq;
        private String wechat;
        private String weibo;
        private String facebook;
        // 1 = the account has a password
        private int ifSetPwd;
        // 0 = the new-user welfare has not been used yet
        private int ifUsed;
        /**
         * expireTime, lastTime and regTime are kept as strings; this class does no date parsing.
         */
        private String expireTime;
        private String lastTime;
        /**
         * The reply's int. Requests send theirs through StringJson.setAcctType, where
         * ForgetPassword uses 0 for a phone number.
         */
        private int acctType;
        private int alertMark;
        private String summary;
        /**
         * gender, summary and address are free strings with no fixed set of values checked here.
         */
        private String gender;
        private String regTime;
        private String address;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getVIP() {
            return VIP;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWeibo() {
            return weibo;
        }

        public String getFacebook() {
            return facebook;
        }

        public int getIfSetPwd() {
            return ifSetPwd;
        }

        public int getIfUsed() {
            return ifUsed;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public int getAcctType() {
            return acctType;
        }

        public int getAlertMark() {
            return alertMark;
        }

        public String getSummary() {
            return summary;
        }

        public String getGender() {
            return gender;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
