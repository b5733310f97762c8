/*
 * Holds the string keys and integer codes used to put share requests into bundles and read them
 * back; UmengQZoneHandler reads the value of errorKey to detect a request bundle that could not be
 * built.
 */
package com.umeng.qq.handler;

public class QQShareKeys
{
    public static final String appNameKey = "appName";
    public static final String audioUrlKey = "audio_url";
    public static final String cflagKey = "cflag";
    public static final String errorKey = "error";
    public static final String imageLocalUrlKey = "imageLocalUrl";
    /**
     * Same string as imageUrlKey, so both constants address one bundle entry.
     */
    public static final String imageUrlAltKey = "imageUrl";
    public static final String imageUrlKey = "imageUrl";
    public static final String qzoneType = "qzone";
    public static final String requestTypeKey = "req_type";
    public static final int requestTypeOne = 1;
    public static final int requestTypeTwo = 2;
    public static final int shareTypeApp = 5;
    public static final int shareTypeImage = 1;
    public static final int shareTypeText = 2;
    public static final String shuoshuoType = "shuoshuo";
    public static final String summaryKey = "summary";
    public static final String targetUrlKey = "targetUrl";
    public static final String titleKey = "title";
    public static final String umengTypeKey = "umeng_type";
    
}
