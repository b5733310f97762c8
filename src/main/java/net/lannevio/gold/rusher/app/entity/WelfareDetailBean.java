/*
 * Holds a status code, a message and one DataBean. The DataBean's fields cover price, highPr and
 * lowPr, signal, update time, alert and coupon values, plus an untyped adsModel. Every member is a
 * plain field behind a getter and setter with no validation or conversion. Neither class
 * implements Serializable, unlike several sibling types in this package.
 */
package net.lannevio.gold.rusher.app.entity;

public class WelfareDetailBean {

    private DataBean data;
    private String message;
    /**
     * Defaults to 0 until set, so an unset code reads as 0.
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

    /**
     * Shares most field names with LatestNewsBean.DataBean and adds highPr and lowPr. The two are
     * unrelated types, so a value of one cannot be assigned to the other.
     */
    public static class DataBean {

        /**
         * Typed as Object, so any value can be stored. Callers must check its runtime type with
         * instanceof before casting, or a ClassCastException follows. In LatestNewsBean the field
         * of the same name is a List of AdsModelBean.
         */
        private Object adsModel;
        /**
         * alertMark, ifReceived, ifUsed and signal are ints that read 0 when never set, while the
         * neighbouring text fields stay null.
         */
        private int alertMark;
        private String alertStr;
        private String couponCode;
        private String couponContent;
        /**
         * couponMoney and the price fields are strings, and no numeric parsing takes place here.
         */
        private String couponMoney;
        private String couponTitle;
        private String expireDesc;
        private String highPr;
        private int ifReceived;
        private int ifUsed;
        private String lowPr;
        private String price;
        private String receivedDesc;
        private int signal;
        private String signalDetails;
        /**
         * uptTime and uptTimeStr are independent, and setting one does not derive or refresh the
         * other.
         */
        private String uptTime;
        private String uptTimeStr;
        private String yingKui;

        /**
         * Returns the stored reference itself, so a mutable object placed here can be changed by
         * anyone holding it.
         */
        public Object getAdsModel() {
            return adsModel;
        }

        public void setAdsModel(Object adsModel) {
            this.adsModel = adsModel;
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

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponContent() {
            return couponContent;
        }

        public void setCouponContent(String couponContent) {
            this.couponContent = couponContent;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getExpireDesc() {
            return expireDesc;
        }

        public void setExpireDesc(String expireDesc) {
            this.expireDesc = expireDesc;
        }

        public String getHighPr() {
            return highPr;
        }

        public void setHighPr(String highPr) {
            this.highPr = highPr;
        }

        public int getIfReceived() {
            return ifReceived;
        }

        public void setIfReceived(int ifReceived) {
            this.ifReceived = ifReceived;
        }

        public int getIfUsed() {
            return ifUsed;
        }

        public void setIfUsed(int ifUsed) {
            this.ifUsed = ifUsed;
        }

        public String getLowPr() {
            return lowPr;
        }

        public void setLowPr(String lowPr) {
            this.lowPr = lowPr;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReceivedDesc() {
            return receivedDesc;
        }

        public void setReceivedDesc(String receivedDesc) {
            this.receivedDesc = receivedDesc;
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
    }
}
