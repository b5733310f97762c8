/*
 * Reply parsed into a status, a message and a nested DataBean of five string fields. Every value,
 * links and images included, is kept as raw text.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Share information: the user's referral code and image, and the link, image and text to share.
 */
public class Share {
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
         * Referral fields come first; no getter here combines them with the share fields.
         */
        private String recommandCode;
        private String recommandImg;
        private String shareUrl;
        /**
         * Image references stay strings; nothing here loads them.
         */
        private String shareImg;
        private String shareMsg;

        public String getRecommandCode() {
            return recommandCode;
        }

        public String getRecommandImg() {
            return recommandImg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareMsg() {
            return shareMsg;
        }
    }
}
