// Stand-in for the Umeng share SDK's URL helper: the query parameters of a URL as a Bundle.
package com.umeng.socialize.net.utils;

import android.net.Uri;
import android.os.Bundle;

public class UrlUtil {
    public static Bundle parseUrl(String url) {
        Bundle values = new Bundle();
        int query = url.indexOf('?');
        if (query < 0) {
            return values;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }
}
