// Stand-in for the Umeng QZone handler's runnable for a share with no QQ app.
package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InstallCheckRunnable implements Runnable {
    final UmengQZoneHandler handler;
    final UMShareListener shareListener;

    InstallCheckRunnable(UmengQZoneHandler handler, UMShareListener shareListener) {
        this.handler = handler;
        this.shareListener = shareListener;
    }

    @Override
    public void run() {
        shareListener.onError(SHARE_MEDIA.QZONE, new Throwable(ErrorCode.NotInstall.getMessage()));
    }
}
