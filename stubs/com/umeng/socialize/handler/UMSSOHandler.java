// Stand-in for the Umeng share SDK's platform handler base; used as is, it is the plain handler of a platform app
// (WeChat): that app counts as installed and signed in when the setting umeng.account.<PLATFORM> = "uid|name" names an account.
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.task.ThreadHelper;
import com.umeng.socialize.utils.SocializeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMSSOHandler {
    private Context mContext;
    private PlatformConfig.Platform mConfig;
    private UMShareConfig mShareConfig;
    protected WeakReference<Activity> activityRef = new WeakReference<Activity>(null);

    /**
     * The account that the setting umeng.account.APP names ({uid, name}; name defaults to uid), or null when
     * the platform app is not installed.
     */
    public static String[] accountOf(String app) {
        String value = System.getProperty("umeng.account." + app);
        if (value == null || value.length() == 0) {
            return null;
        }
        int bar = value.indexOf('|');
        String uid = bar < 0 ? value : value.substring(0, bar);
        String name = bar < 0 || bar == value.length() - 1 ? uid : value.substring(bar + 1);
        return new String[]{uid, name};
    }

    // The app behind a platform: WeChat moments are shared by WeChat, QZone by QQ.
    static String appOf(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return SHARE_MEDIA.WEIXIN.toString();
        }
        if (platform == SHARE_MEDIA.QZONE) {
            return SHARE_MEDIA.QQ.toString();
        }
        return platform.toString();
    }

    public void init(Context context, PlatformConfig.Platform config) {
        mContext = context.getApplicationContext();
        mConfig = config;
        mShareConfig = new UMShareConfig(mContext);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    public void release() {
        activityRef.clear();
    }

    public Context getContext() {
        return mContext;
    }

    public PlatformConfig.Platform getConfig() {
        return mConfig;
    }

    public UMShareConfig getShareConfig() {
        return mShareConfig;
    }

    protected String getPlatformKey() {
        return mConfig.getName().toString().toLowerCase(Locale.US);
    }

    private SharedPreferences authStore() {
        return mContext.getSharedPreferences("umeng_socialize_" + getPlatformKey(), Context.MODE_PRIVATE);
    }

    public void saveAuthData(Bundle data) {
        SharedPreferences.Editor editor = authStore().edit();
        for (String key : data.keySet()) {
            editor.putString(key, data.getString(key));
        }
        editor.apply();
    }

    public boolean isAuthorized() {
        return authStore().contains("uid");
    }

    public boolean isInstalled() {
        return accountOf(appOf(mConfig.getName())) != null;
    }

    public boolean isSupported() {
        return true;
    }

    public int getRequestCode() {
        return 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void authorize(UMAuthListener authListener) {
        signIn(authListener, 0);
    }

    public void fetchUserInfo(UMAuthListener authListener) {
        signIn(authListener, 2);
    }

    public void logout(final UMAuthListener authListener) {
        authStore().edit().clear().apply();
        final SHARE_MEDIA platform = mConfig.getName();
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authListener.onComplete(platform, 1, null);
            }
        });
    }

    // The signed-in account as the listener gets it, or null when the app is not installed.
    protected Map<String, String> accountMap() {
        String[] account = accountOf(appOf(mConfig.getName()));
        if (account == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", account[0]);
        map.put("name", account[1]);
        map.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        map.put("iconurl", "");
        map.put("city", "");
        map.put("gender", "");
        return map;
    }

    private void signIn(final UMAuthListener authListener, final int action) {
        final SHARE_MEDIA platform = mConfig.getName();
        final Map<String, String> map = accountMap();
        if (map != null) {
            saveAuthData(SocializeUtils.convertAuthData(map));
        }
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    authListener.onComplete(platform, action, map);
                } else {
                    authListener.onError(platform, action, new Throwable(ErrorCode.NotInstall.getMessage() + platform));
                }
            }
        });
    }

    public boolean share(ShareContent content, final UMShareListener shareListener) {
        final SHARE_MEDIA platform = mConfig.getName();
        final boolean installed = isInstalled();
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    shareListener.onResult(platform);
                } else {
                    shareListener.onError(platform, new Throwable(ErrorCode.NotInstall.getMessage() + platform));
                }
            }
        });
        return installed;
    }
}
