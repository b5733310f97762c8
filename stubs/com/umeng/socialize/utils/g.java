// Stand-in for the Umeng share SDK's QQ message suffix: says which QQ handler reported the error.
package com.umeng.socialize.utils;

public class g {
    public static String aT(boolean isUmengQQ) {
        return isUmengQQ ? " (Umeng QQ handler)" : " (Tencent QQ SDK)";
    }
}
