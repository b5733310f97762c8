// Stand-in for the Umeng QQ handler: QQ sign-in and share through the QQ client, results reported through the QQ
// handler's runnables on the main thread.
package com.umeng.qq.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.task.ThreadHelper;

public class UmengQQHandler extends ShareHandlerBase {
    UMAuthListener authListener;

    @Override
    public void authorize(UMAuthListener listener) {
        authListener = listener;
        if (!yM()) {
            ThreadHelper.runOnUiThread(new NotInstalledErrorRunnable(this));
            return;
        }
        qqApi.a(aJK.get(), "all", new AuthResponseListener(this));
    }

    // QQ's sign-in answer carries the profile.
    @Override
    public void fetchUserInfo(UMAuthListener listener) {
        authorize(listener);
    }

    @Override
    public boolean a(ShareContent content, UMShareListener listener) {
        shareListener = listener;
        if (!yM()) {
            ThreadHelper.runOnUiThread(new NotInstalledShareRunnable(this, listener));
            return false;
        }
        Activity activity = aJK.get();
        if (activity == null || activity.isFinishing()) {
            ThreadHelper.runOnUiThread(new ShareFailedRunnable(this, listener));
            return false;
        }
        Bundle params = new ShareBundleBuilder(content).buildBundle(zB().getAppName());
        String error = params.getString(QQShareKeys.errorKey);
        if (!TextUtils.isEmpty(error)) {
            ThreadHelper.runOnUiThread(new ShareErrorRunnable(this, listener, error));
            return false;
        }
        qqApi.a(activity, params, new QQUiListener(this, listener));
        return true;
    }

    @Override
    public int vd() {
        return 10103;
    }

    @Override
    public boolean yM() {
        return qqApi.k(aJK.get());
    }

    @Override
    public boolean yN() {
        return true;
    }
}
