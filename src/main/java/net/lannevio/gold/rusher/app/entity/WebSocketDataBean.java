/*
 * Holds a status code, a message and one DataBean. The DataBean groups a single PriceModelBean of
 * six strings with a list of SignalCommentBean entries, each a pair of ints. Every member is a
 * plain field behind accessors with no checks or conversion. The nested classes are static, so
 * each can be built on its own without an enclosing instance.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;
import java.util.List;

public class WebSocketDataBean implements Serializable {

    private DataBean data;
    private String message;
    /**
     * Defaults to 0 until set.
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

        private PriceModelBean priceModel;
        /**
         * Null until set, and returned by reference with no copy, so changes made through the
         * getter's list affect this bean.
         */
        private List<SignalCommentBean> signalComment;

        public PriceModelBean getPriceModel() {
            return priceModel;
        }

        public void setPriceModel(PriceModelBean priceModel) {
            this.priceModel = priceModel;
        }

        public List<SignalCommentBean> getSignalComment() {
            return signalComment;
        }

        public void setSignalComment(List<SignalCommentBean> signalComment) {
            this.signalComment = signalComment;
        }

        public static class PriceModelBean {

            /**
             * The buy, sell, high and low prices and chgPct are strings, so callers must parse
             * them to compare or compute. Nothing here relates lowPr to highPr.
             */
            private String buyPr;
            private String chgPct;
            private String highPr;
            private String lowPr;
            private String sellPr;
            /**
             * showProdKeyName is stored as given, apart from the price fields.
             */
            private String showProdKeyName;

            public String getBuyPr() {
                return buyPr;
            }

            public void setBuyPr(String buyPr) {
                this.buyPr = buyPr;
            }

            public String getChgPct() {
                return chgPct;
            }

            public void setChgPct(String chgPct) {
                this.chgPct = chgPct;
            }

            public String getHighPr() {
                return highPr;
            }

            public void setHighPr(String highPr) {
                this.highPr = highPr;
            }

            public String getLowPr() {
                return lowPr;
            }

            public void setLowPr(String lowPr) {
                this.lowPr = lowPr;
            }

            public String getSellPr() {
                return sellPr;
            }

            public void setSellPr(String sellPr) {
                this.sellPr = sellPr;
            }

            public String getShowProdKeyName() {
                return showProdKeyName;
            }

            public void setShowProdKeyName(String showProdKeyName) {
                this.showProdKeyName = showProdKeyName;
            }
        }

        /**
         * Both fields default to 0, so an entry that was never filled in reads as srcId 0 with a
         * count of 0.
         */
        public static class SignalCommentBean {

            private int redCommentCount;
            private int srcId;

            public int getRedCommentCount() {
                return redCommentCount;
            }

            public void setRedCommentCount(int redCommentCount) {
                this.redCommentCount = redCommentCount;
            }

            public int getSrcId() {
                return srcId;
            }

            public void setSrcId(int srcId) {
                this.srcId = srcId;
            }
        }
    }
}
