// Stand-in for the Umeng QZone handler's share listener: passes QQ's answer to the share listener.
package com.umeng.qq.handler;

import com.umeng.qq.tencent.k;
import com.umeng.qq.tencent.s;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class QZoneUiListener implements k {
    final UmengQZoneHandler handler;
    final UMShareListener shareListener;

    QZoneUiListener(UmengQZoneHandler handler, UMShareListener shareListener) {
        this.handler = handler;
        this.shareListener = shareListener;
    }

    @Override
    public void a(s error) {
        shareListener.onError(SHARE_MEDIA.QZONE, new Throwable(ErrorCode.ShareFailed.getMessage() + error.b));
    }

    @Override
    public void a(Object response) {
        shareListener.onResult(SHARE_MEDIA.QZONE);
    }

    @Override
    public void onCancel() {
        shareListener.onCancel(SHARE_MEDIA.QZONE);
    }
}
