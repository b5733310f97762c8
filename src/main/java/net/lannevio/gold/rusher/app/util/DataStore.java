package net.lannevio.gold.rusher.app.util;

/**
 * File helpers.
 */
public class DataStore {

    /**
     * Sets the permission bits of path, e.g. mode "777", with chmod.
     */
    public static void changePermission(String mode, String path) {
        try {
            Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor();
        } catch (Exception e) {
            Logger.e("DataStore", "chmod " + mode + " " + path + ": " + e);
        }
    }
}
