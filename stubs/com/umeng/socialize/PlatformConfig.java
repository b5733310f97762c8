// Stand-in for the Umeng share SDK's platform settings: one Platform per SHARE_MEDIA.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    public static Platform getPlatform(SHARE_MEDIA name) {
        // This stub makes a new Platform on each call, holding only its name; the real
        // PlatformConfig returns the registered entry that holds the app keys.
        return new Platform(name);
    }

    public static class Platform {
        private final SHARE_MEDIA name;

        Platform(SHARE_MEDIA name) {
            this.name = name;
        }

        public SHARE_MEDIA getName() {
            return name;
        }
    }
}
