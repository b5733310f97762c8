// Stand-in for the Umeng Weibo handler: with the Weibo app (the umeng.account.SINA setting) it signs in and shares like
// the plain handler; without it a share goes to the Weibo web share dialog.
package com.umeng.socialize.handler;

import android.app.Activity;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sina.params.ShareRequestParam;
import com.umeng.socialize.sina.webauth.SinaWebAuthDialog;

import java.util.Map;

public class SinaSsoHandler extends UMSSOHandler {

    @Override
    protected Map<String, String> accountMap() {
        Map<String, String> map = super.accountMap();
        if (map != null) {
            // Weibo names its token this way.
            map.put("accesstoken", map.get("accessToken"));
        }
        return map;
    }

    @Override
    public boolean share(ShareContent content, UMShareListener shareListener) {
        if (isInstalled()) {
            return super.share(content, shareListener);
        }
        Activity activity = activityRef.get();
        String token = new SinaTokenStore(getContext(), SHARE_MEDIA.SINA.toString()).getToken();
        // No Weibo app key is configured in this app.
        new SinaWebAuthDialog(activity, SHARE_MEDIA.SINA, shareListener, new ShareRequestParam(content, null, token)).show();
        return true;
    }
}
