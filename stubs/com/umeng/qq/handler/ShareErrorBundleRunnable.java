// Stand-in for the Umeng QZone handler's runnable for share content QZone cannot take.
package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareErrorBundleRunnable implements Runnable {
    final UmengQZoneHandler handler;
    final UMShareListener shareListener;
    final String message;

    ShareErrorBundleRunnable(UmengQZoneHandler handler, UMShareListener shareListener, String message) {
        this.handler = handler;
        this.shareListener = shareListener;
        this.message = message;
    }

    @Override
    public void run() {
        shareListener.onError(SHARE_MEDIA.QZONE, new Throwable(ErrorCode.ShareFailed.getMessage() + message));
    }
}
