package com.umeng.qq.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;

public class UmengQZoneHandler extends ShareHandlerBase
{
    private QZoneSdkClient qzoneApi;
    
    
    @Override
    public void a(Context context, final PlatformConfig.Platform qzoneplatform) {
        super.a(context, qzoneplatform);
        this.qzoneApi = new QZoneSdkClient(context, com.umeng.socialize.bean.SHARE_MEDIA.QQ.toString());
    }
    
    
    @Override
    public boolean a(ShareContent shareContent, UMShareListener umsharelistener) {
        ShareBundleBuilder bundleBuilder = new ShareBundleBuilder(shareContent);
        if (umsharelistener != null) {
            this.shareListener = umsharelistener;
        }
        Runnable shareErrorBundleRunnable;
        // Without qqApi no share is tried; the init runnable is posted to report the failure.
        if (this.qqApi == null) {
            shareErrorBundleRunnable = new ShareInitRunnable(this, umsharelistener);
        } else {
            // yM() is false only when the activity is alive and qqApi.k() is false. Even then,
            // after the optional store page and the posted install check, the bundle is still
            // built and sent below.
            if (!this.yM()) {
                if (Config.isJumptoAppStore) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://share-log.example/link/qq/download/"));
                    this.aJK.get().startActivity(intent);
                }
                com.umeng.socialize.task.ThreadHelper.runOnUiThread(new InstallCheckRunnable(this, umsharelistener));
            }
            Bundle requestBundle = bundleBuilder.buildBundle(this.zB().getAppName());
            String errorMessage = requestBundle.getString("error");
            // A null or empty "error" entry means the bundle is usable. The SDK call is skipped if
            // the activity is gone or finishing, and false is returned in every case.
            if (TextUtils.isEmpty(errorMessage)) {
                if (this.aJK.get() != null && !this.aJK.get().isFinishing()) {
                    this.qqApi.b(this.aJK.get(), requestBundle, this.createQZoneListener(this.shareListener));
                }
                return false;
            }
            shareErrorBundleRunnable = new ShareErrorBundleRunnable(this, umsharelistener, errorMessage);
        }
        com.umeng.socialize.task.ThreadHelper.runOnUiThread(shareErrorBundleRunnable);
        // This method always returns false; results reach the caller only through the listener.
        return false;
    }
    
    
    /**
     * Each call creates a new listener bound to the given share listener.
     */
    public com.umeng.qq.tencent.k createQZoneListener(final UMShareListener qzonelistener) {
        return new QZoneUiListener(this, qzonelistener);
    }
    
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only 10104, the same code vd() returns, is routed to the SDK; other request codes are
        // ignored.
        if (requestCode == 10104) {
            com.umeng.qq.tencent.a_2.a(requestCode, resultCode, intent, this.createQZoneListener(this.shareListener));
        }
    }
    
    
    @Override
    public int vd() {
        return 10104;
    }
    
    
    @Override
    public boolean yM() {
        // A missing or finishing activity counts as true, so share() never opens the store page
        // for a dead activity.
        return this.aJK.get() == null || this.aJK.get().isFinishing() || this.qqApi.k(this.aJK.get());
    }
    
    
    @Override
    public boolean yN() {
        return false;
    }
}
