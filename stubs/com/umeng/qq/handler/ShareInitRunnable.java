// Stand-in for the Umeng QZone handler's runnable for a share with no QQ client.
package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.UmengText;

class ShareInitRunnable implements Runnable {
    final UmengQZoneHandler handler;
    final UMShareListener shareListener;

    ShareInitRunnable(UmengQZoneHandler handler, UMShareListener shareListener) {
        this.handler = handler;
        this.shareListener = shareListener;
    }

    @Override
    public void run() {
        shareListener.onError(SHARE_MEDIA.QZONE, new Throwable(ErrorCode.ShareFailed.getMessage() + UmengText.QQ_NOT_READY));
    }
}
