/*
 * Connects the socialize auth and share listeners to the Facebook login and share classes under
 * com.umeng.facebook. init creates one callback object, and both the login callback in authorize
 * and the dialog callback in shareWithFacebook register on it. onActivityResult is their only
 * entry point, so init must run before those calls and the host activity must forward its results
 * here. fetchUserInfo either reuses a non-empty token or authorizes through wrapAuthListener, then
 * requests the profile and delivers a field map on the UI thread. share logs in first only when
 * the app package is missing and no unexpired token exists.
 */
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.FacebookActivity;
import com.umeng.facebook.Profile;
import com.umeng.facebook.g;
import com.umeng.facebook.internal.ab;
import com.umeng.facebook.j;
import com.umeng.facebook.login.c_2;
import com.umeng.facebook.login.e;
import com.umeng.facebook.login.f;
import com.umeng.facebook.m;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.task.ThreadHelper;
import com.umeng.socialize.utils.Logger;
import com.umeng.socialize.utils.PackageUtils;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UMFacebookHandler extends UMSSOHandler {

    /**
     * Created lazily by getLoginManager and reused by authorize and logout.
     */
    private e loginManager;
    /**
     * Login and share callbacks are registered on this object, and onActivityResult forwards to
     * it; release sets it to null, so those calls need an init after a release.
     */
    private com.umeng.facebook.e callbackManager;
    private static final String PICTURE_URI_KEY = "profilePictureUri";
    private static final String LINK_URI_KEY = "linkUri";
    /**
     * Platform from the config; shareWithFacebook uses it to choose the dialog class and reports
     * it to the share listener.
     */
    private SHARE_MEDIA sharePlatform;


    protected String VERSION = "6.4.4";
    /**
     * Package name checked by both isInstalled and isFacebookInstalled.
     */
    private String facebookPackage = "com.facebook.katana";


    @Override
    public void init(Context context, PlatformConfig.Platform config) {
        super.init(context, config);
        Logger.log(config.getName() + " version:" + VERSION);
        m.aW(getContext());
        // A repeated init keeps the existing callback object, so callbacks already registered on
        // it stay attached.
        if (callbackManager == null) {
            callbackManager = com.umeng.facebook.e.a_2.tK();
        }
        sharePlatform = config.getName();
    }

    @Override
    public void release() {
        super.release();
        callbackManager = null;
    }

    @Override
    public boolean isAuthorized() {
        // Only a non-null result of AccessToken.tn() is required; expiry is not checked here,
        // unlike in share.
        return AccessToken.tn() != null;
    }

    @Override
    public void authorize(final UMAuthListener authListener) {

        e manager = getLoginManager();

        // The share config's web-view flag selects WEB_ONLY; otherwise NATIVE_WITH_FALLBACK is
        // used.
        if (getShareConfig().isFacebookAuthWithWebView()) {
            manager.a(c_2.WEB_ONLY);
        } else {
            manager.a(c_2.NATIVE_WITH_FALLBACK);
        }

        // This callback fires only after onActivityResult passes the login result to
        // callbackManager.
        manager.a(callbackManager, new g() {

            @Override
            public void V(Object o) {
                onLoginResult((f) o);
            }

            public void onLoginResult(f result) {
                // When the result carries no token, buildTokenMap returns an empty map, and that
                // empty map is still saved and passed to onComplete.
                Map<String, String> map = buildTokenMap(result);
                saveAuthData(SocializeUtils.convertAuthData(map));
                Profile.uO();
                // Action code 0 marks an auth result; profile results use 2 and logout uses 1.
                authListener.onComplete(SHARE_MEDIA.FACEBOOK, 0, map);
            }

            @Override
            public void b(j error) {
                authListener.onError(SHARE_MEDIA.FACEBOOK, 0, new Throwable(ErrorCode.AuthorizeFailed.getMessage() + error.getMessage()));
            }

            @Override
            public void onCancel() {
                authListener.onCancel(SHARE_MEDIA.FACEBOOK, 0);
            }
        });

        // When a token is already present, the same xo() call that logout makes runs before the
        // new login starts.
        if (AccessToken.tn() != null) {
            manager.xo();
        }

        // Without a live, unfinished activity no login starts and authListener receives no
        // callback at all.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            // Config.isFacebookRead selects the read permissions through a(...); otherwise the
            // publish permission is requested through b(...).
            if (Config.isFacebookRead) {
                manager.a(activityRef.get(), Arrays.asList("public_profile", "user_friends"));
            } else {
                manager.b(activityRef.get(), Arrays.asList("publish_actions"));
            }
        }

    }

    /**
     * Puts the profile id under both "id" and "uid" and stores a 200x200 picture URI under two
     * keys. Token and expiration are added only when a token exists. The map is delivered on the
     * UI thread with action code 2.
     */
    private void notifyProfileResult(Profile profile, final UMAuthListener authListener) {
        final Map<String, String> userInfo = new HashMap<String, String>();
        userInfo.put("id", profile.getId());
        userInfo.put("uid", profile.getId());
        userInfo.put("first_name", profile.uP());
        userInfo.put("last_name", profile.uR());
        userInfo.put(LINK_URI_KEY, profile.uS().toString());
        userInfo.put(PICTURE_URI_KEY, profile.E(200, 200).toString());
        userInfo.put("iconurl", profile.E(200, 200).toString());
        userInfo.put("middle_name", profile.uQ());
        userInfo.put("name", profile.getName());

        AccessToken token = AccessToken.tn();
        if (token != null) {
            userInfo.put("accessToken", token.getToken());
            userInfo.put("expiration", token.tp().toString());
        }

        ThreadHelper.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                authListener.onComplete(SHARE_MEDIA.FACEBOOK, 2, userInfo);
            }
        });
    }

    /**
     * With no token or an empty token string, login runs first and wrapAuthListener chains the
     * profile fetch onto its completion.
     */
    @Override
    public void fetchUserInfo(final UMAuthListener authListener) {

        AccessToken token = AccessToken.tn();
        if (token == null || TextUtils.isEmpty(token.getToken())) {
            authorize(wrapAuthListener(authListener));
        } else {
            fetchProfile(token, authListener);
        }

    }

    /**
     * Passes the token string to ab.a. Its i callback builds a Profile from the JSON fields id,
     * first_name, middle_name, last_name, name and link, then hands it to notifyProfileResult; its
     * c callback reports the failure with action code 2.
     */
    private void fetchProfile(final AccessToken token, final UMAuthListener authListener) {
        ab.a(token.getToken(), new ab.a_2() {
            @Override
            public void i(JSONObject jsonObject) {
                String userId = jsonObject.optString("id");
                if (userId == null) {
                    authListener.onError(SHARE_MEDIA.FACEBOOK, 2,
                            new Throwable(ErrorCode.RequestForUserProfileFailed.getMessage() + UmengText.NO_USER_ID));
                    return;
                }

                String link = jsonObject.optString("link");

                Profile profile = new Profile(
                        userId,
                        jsonObject.optString("first_name"),
                        jsonObject.optString("middle_name"),
                        jsonObject.optString("last_name"),
                        jsonObject.optString("name"),
                        link != null ? Uri.parse(link) : null);
                notifyProfileResult(profile, authListener);
            }

            @Override
            public void c(j error) {
                authListener.onError(SHARE_MEDIA.FACEBOOK, 2,
                        new Throwable(ErrorCode.RequestForUserProfileFailed.getMessage() + error.getMessage()));
            }
        });
    }


    /**
     * Turns a finished login into a profile request. onComplete needs both a non-empty "uid" in
     * the map and a non-empty token string before calling fetchProfile. For example, the empty map
     * produced when a login result has no token fails the uid check and becomes an error. Errors
     * are re-reported with action code 2, cancels keep their incoming code, and onStart is not
     * forwarded.
     */
    protected UMAuthListener wrapAuthListener(final UMAuthListener listener) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (TextUtils.isEmpty(map.get("uid"))) {
                    listener.onError(platform, 2, new Throwable(ErrorCode.RequestForUserProfileFailed.getMessage() + UmengText.AUTH_INFO_MISSING));
                } else {
                    AccessToken token = AccessToken.tn();
                    if (token == null || TextUtils.isEmpty(token.getToken())) {
                        listener.onError(platform, 2, new Throwable(ErrorCode.RequestForUserProfileFailed.getMessage() + UmengText.AUTH_INFO_MISSING));
                    } else {
                        fetchProfile(token, listener);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                listener.onError(platform, 2, throwable);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                listener.onCancel(platform, i);
            }
        };
    }

    /**
     * Calls xo() on the login manager and then reports completion on the UI thread with action
     * code 1 and a null map.
     */
    @Override
    public void logout(final UMAuthListener authListener) {
        loginManager = getLoginManager();
        loginManager.xo();

        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authListener.onComplete(SHARE_MEDIA.FACEBOOK, 1, null);
            }
        });

    }

    @Override
    public boolean isInstalled() {
        if (!PackageUtils.isInstalled(facebookPackage, getContext())) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isFacebookInstalled(PlatformConfig.Platform config) {
        if (!PackageUtils.isInstalled(facebookPackage, getContext())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Login comes first only when the app package is absent and the token is null or expired. In
     * that case the method returns true at once, and the share starts from the login's onComplete.
     * When the package is installed, the token is not checked at all.
     */
    @Override
    public boolean share(final ShareContent content, final UMShareListener shareListener) {
        if (!isFacebookInstalled(getConfig())) {
            AccessToken token = AccessToken.tn();
            boolean isLogin = token != null && !token.isExpired();
            if (!isLogin) {
                authorize(new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                        // The share starts on any completed login, whatever the map contains.
                        shareWithFacebook(new com.umeng.facebook.b.a_2(content), shareListener);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                        shareListener.onError(SHARE_MEDIA.FACEBOOK, new Throwable(ErrorCode.AuthorizeFailed.getMessage() + throwable.getMessage()));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {
                        shareListener.onCancel(SHARE_MEDIA.FACEBOOK);
                    }
                });
                return true;
            }
        }
        return shareWithFacebook(new com.umeng.facebook.b.a_2(content), shareListener);
    }

    /**
     * Values 1, 2 and 3 of content.xv() open a share dialog, and any other value reports
     * ShareDataTypeIllegal on the UI thread. The method returns true in every case, including when
     * the activity is gone and nothing is shown.
     */
    public boolean shareWithFacebook(com.umeng.facebook.b.a_2 content, final UMShareListener shareListener) {

        switch (content.xv()) {
            case 1:
            case 2:
            case 3:
                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    com.umeng.facebook.internal.f<com.umeng.facebook.share.model.ShareContent, com.umeng.facebook.share.b_2.a_2> shareDialog = null;

                    // Only the FACEBOOK platform uses b_2; every other platform name from the
                    // config uses a_2.
                    if (sharePlatform == SHARE_MEDIA.FACEBOOK) {
                        shareDialog = new com.umeng.facebook.share.a.b_2(activityRef.get());
                    } else {
                        shareDialog = new com.umeng.facebook.share.a.a_2(activityRef.get());
                    }
                    final com.umeng.facebook.internal.f<com.umeng.facebook.share.model.ShareContent, com.umeng.facebook.share.b_2.a_2> dialog = shareDialog;
                    // The callback is registered before X is called, so results forwarded through
                    // onActivityResult reach it.
                    dialog.a(callbackManager, new g() {
                        @Override
                        public void V(Object o) {
                            onShareResult((com.umeng.facebook.share.b_2.a_2) o);
                        }

                        public void onShareResult(com.umeng.facebook.share.b_2.a_2 result) {
                            shareListener.onResult(sharePlatform);
                        }

                        @Override
                        public void onCancel() {
                            shareListener.onCancel(sharePlatform);
                        }

                        @Override
                        public void b(j error) {
                            shareListener.onError(sharePlatform, new Throwable(ErrorCode.ShareFailed.getMessage() + error.getMessage()));
                        }
                    });
                    dialog.X(content.xw());

                }
                break;
            default:
                ThreadHelper.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        shareListener.onError(sharePlatform, new Throwable(ErrorCode.ShareDataTypeIllegal.getMessage() + UmengText.shareTypeTip(true, "image_url_video")));
                    }
                });
                break;

        }
        return true;
    }

    /**
     * Puts the same token under "access_token" and "accessToken". Expiry is stored as the
     * remaining milliseconds under two keys: an expiry 3600000 ms after now gives "3600000" for
     * both "expires_in" and "expiration", and a past expiry gives a negative number.
     */
    private Map<String, String> buildTokenMap(f loginResult) {
        Map<String, String> map = new HashMap<String, String>();
        AccessToken token = loginResult.uo();
        if (token == null) {
            return map;
        }
        map.put("uid", token.getUserId());
        map.put("access_token", token.getToken());
        map.put("accessToken", token.getToken());
        String data = String.valueOf(token.tp().getTime() - System.currentTimeMillis());
        map.put("expires_in", data);
        map.put("expiration", data);
        return map;
    }

    /**
     * Creates the manager from e.xn() on first use and returns the same instance afterwards.
     */
    e getLoginManager() {
        if (loginManager == null) {
            loginManager = e.xn();
        }

        return loginManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, whatever the request code, and the login and share callbacks
        // registered on callbackManager fire from here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getRequestCode() {
        return FacebookActivity.REQUEST_CODE;
    }

    @Override
    protected String getPlatformKey() {
        return "facebook";
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
