// Stand-in for the Umeng share SDK's message texts.
package com.umeng.socialize.utils;

public class UmengText {
    public static final String NO_USER_ID = "the profile has no user id";
    public static final String AUTH_INFO_MISSING = "the sign-in data is missing";
    public static final String SHARE_URL_FAILED = "no share page could be made for the content";
    public static final String APPKEY_REQUEST_FAILED = "the app key request failed";
    public static final String QQ_NOT_READY = "the QQ client is not set up";
    public static final String NOTHING_TO_SHARE = "there is no link, image or text to share";

    // Names the content types a platform takes, e.g. "image_url_video".
    public static String shareTypeTip(boolean only, String types) {
        return (only ? "only " : "") + types.replace('_', '/') + " can be shared";
    }
}
