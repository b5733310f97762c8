/*
 * Wraps one date range's reply: status, message and a DataBean. In the DataBean, the count rows
 * are key/value pairs, and the date and volume lists are read in parallel by index.
 */
package net.lannevio.gold.rusher.app.entity;

import java.util.List;

/**
 * Performance statistics of one date range: key/value rows and the profit curve (volume[i] at
 * date[i]).
 */
public class Performance {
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
        private List<CountModelBean> countModel;
        private String yingkuiPerformance;
        /**
         * Paired with volume by position, so both lists must have the same length for every index
         * to have a value.
         */
        private List<String> date;
        /**
         * Curve values arrive as strings; no number parsing happens in this class.
         */
        private List<String> volume;
        private String wholeCount;

        public List<CountModelBean> getCountModel() {
            return countModel;
        }

        public String getYingkuiPerformance() {
            return yingkuiPerformance;
        }

        public List<String> getDate() {
            return date;
        }

        public List<String> getVolume() {
            return volume;
        }

        public String getWholeCount() {
            return wholeCount;
        }

        public static class CountModelBean {
            private String countKey;
            /**
             * Both key and value arrive as text, one row per statistic, with nothing combining
             * them here.
             */
            private String countValue;

            public String getCountKey() {
                return countKey;
            }

            public String getCountValue() {
                return countValue;
            }
        }
    }
}
