/*
 * Shares content to QZone through qqApi and maps the outcomes onto a share listener. Sharing
 * builds a request bundle and either hands it to the API with a QZoneUiListener or posts an error
 * runnable to the UI thread. Results returned through onActivityResult are routed back through a
 * fresh QZoneUiListener.
 */
package com.umeng.qq.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.qq.tencent.a_2;
import com.umeng.qq.tencent.k;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.task.ThreadHelper;

public class UmengQZoneHandler extends ShareHandlerBase
{
    private QZoneSdkClient qzoneApi;
    
    
    /**
     * Runs the base setup first, then creates the client keyed by the QQ platform name.
     */
    @Override
    public void a(Context context, final PlatformConfig.Platform config) {
        super.a(context, config);
        this.qzoneApi = new QZoneSdkClient(context, SHARE_MEDIA.QQ.toString());
    }
    
    
    /**
     * Always returns false; outcomes reach the listener only through callbacks or posted
     * runnables. A null listener leaves the previously stored shareListener in place.
     */
    @Override
    public boolean a(ShareContent shareContent, UMShareListener listener) {
        ShareBundleBuilder bundleBuilder = new ShareBundleBuilder(shareContent);
        if (listener != null) {
            this.shareListener = listener;
        }
        Runnable errorRunnable;
        if (this.qqApi == null) {
            errorRunnable = new ShareInitRunnable(this, listener);
        } else {
            if (!this.yM()) {
                if (Config.isJumptoAppStore) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://share-log.example/link/qq/download/"));
                    this.aJK.get().startActivity(intent);
                }
                ThreadHelper.runOnUiThread(new InstallCheckRunnable(this, listener));
            }
            Bundle requestBundle = bundleBuilder.buildBundle(this.zB().getAppName());
            // A non-empty value under the error key means the bundle could not be built, and that
            // message is then posted through ShareErrorBundleRunnable instead of sharing.
            String errorMessage = requestBundle.getString("error");
            if (TextUtils.isEmpty(errorMessage)) {
                // With no activity, or one that is finishing, the request is dropped and the
                // method returns false without posting an error.
                if (this.aJK.get() != null && !this.aJK.get().isFinishing()) {
                    this.qqApi.b(this.aJK.get(), requestBundle, this.createQZoneListener(this.shareListener));
                }
                return false;
            }
            errorRunnable = new ShareErrorBundleRunnable(this, listener, errorMessage);
        }
        ThreadHelper.runOnUiThread(errorRunnable);
        return false;
    }
    
    
    public k createQZoneListener(final UMShareListener listener) {
        return new QZoneUiListener(this, listener);
    }
    
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only the code that vd() returns is handled; other results are ignored here.
        if (requestCode == 10104) {
            a_2.a(requestCode, resultCode, intent, this.createQZoneListener(this.shareListener));
        }
    }
    
    
    @Override
    public int vd() {
        return 10104;
    }
    
    
    @Override
    public boolean yM() {
        return this.aJK.get() == null || this.aJK.get().isFinishing() || this.qqApi.k(this.aJK.get());
    }
    
    
    @Override
    public boolean yN() {
        return false;
    }
}
