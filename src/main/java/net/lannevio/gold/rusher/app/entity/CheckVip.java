/*
 * Holds a status code, a message and one CheckVipData carrying three strings, all set and read
 * through plain accessors with no checks.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;

public class CheckVip implements Serializable {

    private CheckVipData data;
    private String message;
    /**
     * Defaults to 0 until set.
     */
    private int statusCode;

    public CheckVipData getData() {
        return data;
    }

    public void setData(CheckVipData data) {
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
     * An inner class rather than a static one. Each instance must be created through an existing
     * CheckVip (outer.new CheckVipData()) and keeps a reference to it, and that enclosing object
     * is serialized along with it.
     */
    public class CheckVipData implements Serializable {

        private String expireDate;
        private String expireDetails;
        private String resultStr;

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getExpireDetails() {
            return expireDetails;
        }

        public void setExpireDetails(String expireDetails) {
            this.expireDetails = expireDetails;
        }

        public String getResultStr() {
            return resultStr;
        }

        public void setResultStr(String resultStr) {
            this.resultStr = resultStr;
        }
    }
}
