/*
 * Holds a nested, mutable data tree. A BuyVip carries a status code, a message and one DataBean,
 * and the DataBean carries account-level strings and a list of VipServiceBean entries, each with
 * its own prices and discount fields. Every member is a plain field behind a getter and setter,
 * with no validation, parsing or derived values, so whatever is set comes back unchanged. All
 * three classes implement Serializable, and the nested ones are static, so each can be created and
 * serialized without an enclosing instance.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;
import java.util.List;

public class BuyVip implements Serializable {

    private DataBean data;
    private String message;
    /**
     * Defaults to 0 until set, so an unset code cannot be told apart from a code of 0.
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
     * Static nested class, so it can be created with new BuyVip.DataBean() without a BuyVip
     * instance. Amounts and discounts are held as strings, and nothing here converts or checks
     * them, so callers must parse them.
     */
    public static class DataBean implements Serializable{

        private String discount;
        private String couponCode;
        /**
         * expireKey/expireValue and lastPayKey/lastPayValue are separate fields, and setting one
         * of a pair leaves the other untouched, so callers must set both.
         */
        private String expireKey;
        private String expireValue;
        private String lastPayKey;
        private String lastPayValue;
        /**
         * Both lists are stored and returned by reference with no copy, so changes made through a
         * returned list show up in this bean. Both stay null until set.
         */
        private List<String> currencyList;
        private List<VipServiceBean> vipService;

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponCode() {
            return couponCode;
        }


        public String getExpireKey() {
            return expireKey;
        }

        public void setExpireKey(String expireKey) {
            this.expireKey = expireKey;
        }

        public String getExpireValue() {
            return expireValue;
        }

        public void setExpireValue(String expireValue) {
            this.expireValue = expireValue;
        }

        public String getLastPayKey() {
            return lastPayKey;
        }

        public void setLastPayKey(String lastPayKey) {
            this.lastPayKey = lastPayKey;
        }

        public String getLastPayValue() {
            return lastPayValue;
        }

        public void setLastPayValue(String lastPayValue) {
            this.lastPayValue = lastPayValue;
        }

        public List<String> getCurrencyList() {
            return currencyList;
        }

        public void setCurrencyList(List<String> currencyList) {
            this.currencyList = currencyList;
        }

        public List<VipServiceBean> getVipService() {
            return vipService;
        }

        public void setVipService(List<VipServiceBean> vipService) {
            this.vipService = vipService;
        }

        /**
         * Each entry keeps a generic value next to CNY and USD variants for three things:
         * todayPrice, discountShow and payMoney. Each variant is its own field. No method picks
         * one based on currency or currencyKey, and setting one never updates the others.
         */
        public static class VipServiceBean implements Serializable {

            private int vipId;
            private String serviceName;
            private String todayPrice;
            private String todayPriceCNY;
            private String todayPriceUSD;
            private String vipProductId;
            private String beforePrice;
            /**
             * Separate from DataBean's discount of the same name, and from the int discountPercent
             * declared further down.
             */
            private String discount;
            private String discountShow;
            private String discountShowCNY;
            private String discountShowUSD;
            private String payMoneyCNY;
            private String payMoneyUSD;

            public void setDiscountShowCNY(String discountShowCNY) {
                this.discountShowCNY = discountShowCNY;
            }

            public void setDiscountShowUSD(String discountShowUSD) {
                this.discountShowUSD = discountShowUSD;
            }

            public void setPayMoneyCNY(String payMoneyCNY) {
                this.payMoneyCNY = payMoneyCNY;
            }

            public void setPayMoneyUSD(String payMoneyUSD) {
                this.payMoneyUSD = payMoneyUSD;
            }

            public String getDiscountShowCNY() {
                return discountShowCNY;
            }

            public String getDiscountShowUSD() {
                return discountShowUSD;
            }

            public String getPayMoneyCNY() {
                return payMoneyCNY;
            }

            public String getPayMoneyUSD() {
                return payMoneyUSD;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscount() {
                return discount;
            }

            /**
             * discountPercent is an int, so it reads 0 when never set, while the string fields
             * read null.
             */
            public void setDiscountPercent(int discountPercent) {
                this.discountPercent = discountPercent;
            }

            public int getDiscountPercent() {
                return discountPercent;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public String getPayMoney() {
                return payMoney;
            }

            /**
             * Declared after the accessors that use them. Field order within a Java class does not
             * affect access, so these behave like the fields above.
             */
            private int discountPercent;
            private String payMoney;

            private String currency;
            private String currencyKey;

            public void setDiscountShow(String discountShow) {
                this.discountShow = discountShow;
            }

            public String getDiscountShow() {
                return discountShow;
            }

            public void setVipProductId(String vipProductId) {
                this.vipProductId = vipProductId;
            }

            public String getVipProductId() {
                return vipProductId;
            }

            public String getBeforePrice() {
                return beforePrice;
            }

            public void setBeforePrice(String beforePrice) {
                this.beforePrice = beforePrice;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getCurrencyKey() {
                return currencyKey;
            }

            public void setCurrencyKey(String currencyKey) {
                this.currencyKey = currencyKey;
            }


            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getTodayPrice() {
                return todayPrice;
            }

            public void setTodayPrice(String todayPrice) {
                this.todayPrice = todayPrice;
            }

            public String getTodayPriceCNY() {
                return todayPriceCNY;
            }

            public void setTodayPriceCNY(String todayPriceCNY) {
                this.todayPriceCNY = todayPriceCNY;
            }

            public String getTodayPriceUSD() {
                return todayPriceUSD;
            }

            public void setTodayPriceUSD(String todayPriceUSD) {
                this.todayPriceUSD = todayPriceUSD;
            }

            /**
             * vipId is the only int among the entry's identifiers, and vipProductId is a separate
             * string.
             */
            public int getVipId() {
                return vipId;
            }

            public void setVipId(int vipId) {
                this.vipId = vipId;
            }
        }
    }
}
