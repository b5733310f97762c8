package net.lannevio.gold.rusher.app.entity;

/**
 * Reply of the version check. data.version is the newest versionCode as integer text.
 */
public class VersionBean {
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
        private String version;
        private String versionMsg;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getVersionMsg() {
            return versionMsg;
        }

        public String getUrl() {
            return url;
        }
    }
}
