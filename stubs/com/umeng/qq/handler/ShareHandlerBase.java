// Stand-in for the Umeng QQ handlers' base: the QQ client, the share listener and the activity, under the short
// names the QQ handlers use (a = init/share, vd = request code, yM = installed, yN = supported, zB = share settings).
package com.umeng.qq.handler;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

import java.lang.ref.WeakReference;

public abstract class ShareHandlerBase extends UMSSOHandler {
    protected QZoneSdkClient qqApi;
    protected UMShareListener shareListener;
    protected WeakReference<Activity> aJK = new WeakReference<Activity>(null);

    @Override
    public void init(Context context, PlatformConfig.Platform config) {
        a(context, config);
    }

    public void a(Context context, PlatformConfig.Platform config) {
        super.init(context, config);
        // QQ and QZone both go through the QQ app.
        qqApi = new QZoneSdkClient(context, SHARE_MEDIA.QQ.toString());
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        aJK = activityRef;
    }

    @Override
    public boolean share(ShareContent content, UMShareListener listener) {
        return a(content, listener);
    }

    public abstract boolean a(ShareContent content, UMShareListener listener);

    @Override
    public int getRequestCode() {
        return vd();
    }

    public abstract int vd();

    @Override
    public boolean isInstalled() {
        return yM();
    }

    public abstract boolean yM();

    @Override
    public boolean isSupported() {
        return yN();
    }

    public abstract boolean yN();

    public UMShareConfig zB() {
        return getShareConfig();
    }
}
