// Stand-in for the Umeng share SDK's global switches.
package com.umeng.socialize;

public class Config {
    // Facebook sign-in asks for read permissions (true) or publish permissions (false).
    public static boolean isFacebookRead = true;
    // Open the store page when a platform app is missing.
    public static boolean isJumptoAppStore = false;
    // The QQ handler in use is Umeng's own (true) or Tencent's.
    public static Boolean isUmengQQ = Boolean.TRUE;
}
