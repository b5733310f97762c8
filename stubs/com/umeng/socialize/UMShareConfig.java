// Stand-in for the Umeng share SDK's per-app share settings.
package com.umeng.socialize;

import android.content.Context;

public class UMShareConfig {
    private final String appName;
    private boolean facebookAuthWithWebView;

    public UMShareConfig(Context context) {
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public boolean isFacebookAuthWithWebView() {
        return facebookAuthWithWebView;
    }

    public String getAppName() {
        return appName;
    }
}
