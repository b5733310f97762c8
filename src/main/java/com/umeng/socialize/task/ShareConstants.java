/*
 * Holds protocol keys, SDK identifiers and a few writable static settings that the share code
 * reads and sets process-wide.
 */
package com.umeng.socialize.task;

public class ShareConstants {
    /**
     * The user id is not final and starts empty, so any code may assign it at runtime, and readers
     * see whatever value was set last.
     */
    public static String UID = "";
    public static final String PACKAGE_NAME = "com.umeng.socialize";
    public static final String AT_KEY = "at";
    public static final String LOCATION_KEY = "location";
    public static final String PIC_KEY = "pic";
    public static final String MEDIA_KEY = "media";
    public static final String SHARE_TYPE_KEY = "u_sharetype";
    public static final String KEY_TEXT = "txt";
    public static final String KEY_TITLE = "title";
    public static final String OS = "Android";
    public static final String SDK_NAME = "umeng_socialize";
    public static final String SDK_VERSION = "6.4.4";
    public static final String PROTOCOL_VERSION = "2.0";
    public static final String USER_ID_KEY = "user_id";
    public static final String REQUEST_TIME_KEY = "request_time";
    public static final int DEFAULT_DELAY = 1000;
    /**
     * These four statics are writable from anywhere: login-required starts false, popup and share
     * start true, and the session key stays null until assigned.
     */
    public static boolean sLoginRequired;
    public static boolean sPopupEnabled = true;
    public static boolean sShareEnabled = true;
    public static String sSessionKey;
    public static final String WEIXIN_DOWNLOAD_URL = "http://log.share-service.example/link/weixin/download/";
    public static final String QQ_DOWNLOAD_URL = "http://log.share-service.example/link/qq/download/";
    public static final String OPEN_SHARE_EDIT_KEY = "is_open_share_edit";
    public static final int REQUEST_CODE = 1998;
    public static final String SOCIAL_HOME_URL = "http://www.share-service.example/social";
}
