/*
 * Reads version metadata for an installed package through the PackageManager of the application
 * context held by MyApplication. getVersionName and getVersionCode share the same lookup. They
 * turn a blank name or an unknown package into null or -1 instead of throwing. getVersionDigits
 * builds its result on getVersionName.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import net.lannevio.gold.rusher.app.MyApplication;

public class AppVersion {

    /**
     * 获得当前应用的版本名称
     * @param packageName 包名
     */
    public static String getVersionName(String packageName) {
        if (isBlank(packageName)) return null;

        try {
            PackageInfo info = MyApplication.getInstance().getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName, 0);
            return info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得当前应用的版本号
     * @param packageName 包名
     */
    public static int getVersionCode(String packageName) {
        if (isBlank(packageName)) return -1;

        try {
            PackageInfo info = MyApplication.getInstance().getApplicationContext().getPackageManager()
                    .getPackageInfo(packageName, 0);
            return info == null ? -1 : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获得当前应用的版本数字
     * @param packageName 包名
     */
    public static StringBuffer getVersionDigits(String packageName) {
        String version = getVersionName(packageName);
        StringBuffer sb=new StringBuffer();
        // Removes every dot and then right-pads with zeros to at least four characters, so "1.2"
        // becomes "12" and then "1200", while "1.10.3" gives "1103", which the loop leaves
        // unchanged.
        sb.append(version.replace(".",""));
        while (sb.length()<4){
            sb.append("0");
        }
        Logger.i("version", sb);
        return sb;
    }

    /**
     * 返回字符串是否为空
     */
    private static boolean isBlank(String str) {
        // Null, empty and all-whitespace strings all count as blank, so "  " returns true and the
        // public methods return their fallback value.
        if (str == null) {
            return true;
        }

        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))){
                return false;
            }
        }
        return true;
    }
}
