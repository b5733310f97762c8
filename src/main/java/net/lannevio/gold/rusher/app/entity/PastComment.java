/*
 * Holds a status code, a message and one PastBean. The PastBean carries pingcang and rushi price,
 * signal, signal text and time fields, together with point, srcId and several counters. All
 * members are plain fields behind getters and setters with no validation, so each value comes back
 * exactly as set. PastBean is an inner class rather than a static one, so it is tied to an
 * enclosing PastComment instance.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;

public class PastComment implements Serializable {

    private PastBean data;
    private String message;
    /**
     * Defaults to 0 until set.
     */
    private int statusCode;

    public PastBean getData() {
        return data;
    }

    public void setData(PastBean data) {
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
     * Being non-static, a PastBean must be created through an existing outer object (outer.new
     * PastBean()). Serializing it also writes that enclosing PastComment, which is Serializable
     * too.
     */
    public class PastBean implements Serializable {

        /**
         * ifPraise is an int with no range check. Any value set is returned as is, and it reads 0
         * when never set.
         */
        private int ifPraise;
        /**
         * Prices and times are strings, so no arithmetic or date handling happens in this class.
         */
        private String pingcangPrice;
        /**
         * Each int signal has a matching ...Str field. The two are set independently, and nothing
         * keeps them consistent.
         */
        private int pingcangSignal;
        private String pingcangSignalStr;
        private String pingcangTime;
        private String point;
        private String rushiPrice;
        private int rushiSignal;
        private String rushiSignalStr;
        private String rushiTime;
        /**
         * The counters are plain ints with no increment methods or bounds. Callers replace the
         * whole value through the setters, and each starts at 0.
         */
        private int commentCount;
        private int praiseCount;
        private int shareCount;
        /**
         * srcId and redCommentCount share names with the fields of
         * WebSocketDataBean.DataBean.SignalCommentBean, but nothing in these classes links the
         * two.
         */
        private int srcId;
        private int redCommentCount;

        public int getIfPraise() {
            return ifPraise;
        }

        public void setIfPraise(int ifPraise) {
            this.ifPraise = ifPraise;
        }

        public String getPingcangPrice() {
            return pingcangPrice;
        }

        public void setPingcangPrice(String pingcangPrice) {
            this.pingcangPrice = pingcangPrice;
        }

        public int getPingcangSignal() {
            return pingcangSignal;
        }

        public void setPingcangSignal(int pingcangSignal) {
            this.pingcangSignal = pingcangSignal;
        }

        public String getPingcangSignalStr() {
            return pingcangSignalStr;
        }

        public void setPingcangSignalStr(String pingcangSignalStr) {
            this.pingcangSignalStr = pingcangSignalStr;
        }

        public String getPingcangTime() {
            return pingcangTime;
        }

        public void setPingcangTime(String pingcangTime) {
            this.pingcangTime = pingcangTime;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getRushiPrice() {
            return rushiPrice;
        }

        public void setRushiPrice(String rushiPrice) {
            this.rushiPrice = rushiPrice;
        }

        public int getRushiSignal() {
            return rushiSignal;
        }

        public void setRushiSignal(int rushiSignal) {
            this.rushiSignal = rushiSignal;
        }

        public String getRushiSignalStr() {
            return rushiSignalStr;
        }

        public void setRushiSignalStr(String rushiSignalStr) {
            this.rushiSignalStr = rushiSignalStr;
        }

        public String getRushiTime() {
            return rushiTime;
        }

        public void setRushiTime(String rushiTime) {
            this.rushiTime = rushiTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getSrcId() {
            return srcId;
        }

        public void setSrcId(int srcId) {
            this.srcId = srcId;
        }

        public int getRedCommentCount() {
            return redCommentCount;
        }

        public void setRedCommentCount(int redCommentCount) {
            this.redCommentCount = redCommentCount;
        }
    }
}
