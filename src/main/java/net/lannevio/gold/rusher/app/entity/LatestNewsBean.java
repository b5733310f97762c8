/*
 * Holds a status code, a message and one DataBean. The DataBean has price, signal, update time,
 * alert and coupon fields plus a list of AdsModelBean entries, each an id, an image and a URL
 * string. All members are plain fields behind getters and setters with no validation or
 * conversion. Both nested classes are static, so they can be built without an outer instance.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;
import java.util.List;

public class LatestNewsBean implements Serializable {

    private DataBean data;
    private String message;
    /**
     * Defaults to 0 until set, so 0 and never-set look the same.
     */
    private int statusCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public static class DataBean {

        /**
         * Price values are kept as strings, and no parsing or formatting happens here.
         */
        private String price;
        /**
         * signal and signalDetails are separate fields. Setting the int does not update the
         * string, so callers must keep them in step.
         */
        private int signal;
        private String signalDetails;
        /**
         * uptTime and uptTimeStr are stored independently, and neither is derived from the other.
         */
        private String uptTime;
        private String uptTimeStr;
        private String yingKui;
        /**
         * alertMark, ifUsed and ifReceived are ints that read 0 when never set. The neighbouring
         * string fields alertStr, receivedDesc and expireDesc stay null until set.
         */
        private int alertMark;
        private String alertStr;
        private String couponCode;
        private String receivedDesc;
        private int ifUsed;
        private int ifReceived;
        private String expireDesc;

        /**
         * Coupon title, money and content are all strings, so couponMoney is not numeric in this
         * class.
         */
        private String couponTitle;
        private String couponMoney;
        private String couponContent;

        /**
         * Stored and returned by reference without copying, and null until set, so callers should
         * check for null before iterating.
         */
        private List<AdsModelBean> adsModel;

        public void setCouponContent(String couponContent) {
            this.couponContent = couponContent;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public String getCouponContent() {
            return couponContent;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getReceivedDesc() {
            return receivedDesc;
        }

        public void setReceivedDesc(String receivedDesc) {
            this.receivedDesc = receivedDesc;
        }

        public int getIfUsed() {
            return ifUsed;
        }

        public void setIfUsed(int ifUsed) {
            this.ifUsed = ifUsed;
        }

        public int getIfReceived() {
            return ifReceived;
        }

        public void setIfReceived(int ifReceived) {
            this.ifReceived = ifReceived;
        }

        public int getAlertMark() {
            return alertMark;
        }

        public void setAlertMark(int alertMark) {
            this.alertMark = alertMark;
        }

        public String getAlertStr() {
            return alertStr;
        }

        public void setAlertStr(String alertStr) {
            this.alertStr = alertStr;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSignal() {
            return signal;
        }

        public void setSignal(int signal) {
            this.signal = signal;
        }

        public String getSignalDetails() {
            return signalDetails;
        }

        public void setSignalDetails(String signalDetails) {
            this.signalDetails = signalDetails;
        }

        public String getUptTime() {
            return uptTime;
        }

        public void setUptTime(String uptTime) {
            this.uptTime = uptTime;
        }

        public String getUptTimeStr() {
            return uptTimeStr;
        }

        public void setUptTimeStr(String uptTimeStr) {
            this.uptTimeStr = uptTimeStr;
        }

        public String getYingKui() {
            return yingKui;
        }

        public void setYingKui(String yingKui) {
            this.yingKui = yingKui;
        }

        public List<AdsModelBean> getAdsModel() {
            return adsModel;
        }

        public void setAdsModel(List<AdsModelBean> adsModel) {
            this.adsModel = adsModel;
        }

        /**
         * Static nested class holding three independent strings per entry, with no checks on their
         * contents.
         */
        public static class AdsModelBean {

            private String adsId;
            private String adsImg;
            private String adsUrl;

            public String getAdsId() {
                return adsId;
            }

            public void setAdsId(String adsId) {
                this.adsId = adsId;
            }

            public String getAdsImg() {
                return adsImg;
            }

            public void setAdsImg(String adsImg) {
                this.adsImg = adsImg;
            }

            public String getAdsUrl() {
                return adsUrl;
            }

            public void setAdsUrl(String adsUrl) {
                this.adsUrl = adsUrl;
            }
        }
    }
}
