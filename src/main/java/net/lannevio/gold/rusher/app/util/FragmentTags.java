/*
 * Shared string tags that name screen transitions: to login, to main, and the share refresher. The
 * fields are static but not final, so any code can reassign them.
 */
package net.lannevio.gold.rusher.app.util;

public class FragmentTags {

    public static String TO_LOGIN_FRAGMENT = "tologinFragment";//进入登陆界面
    public static String TO_MAIN_FRAGMENT = "toMainFragment";//进入主界面
    public static String REFRESHER_SHARE_FRAGMENT = "refresherShareFragment";
}
