/*
 * Turns an error value from QQUiListener into a share failure for that listener's share listener
 * when run.
 */
package com.umeng.qq.handler;

import com.umeng.qq.tencent.s;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResponseErrorRunnable
    implements Runnable
{
    final QQUiListener owner;
    final s response;

    ShareResponseErrorRunnable(QQUiListener listener, s uiError)
    {
        owner = listener;
        response = uiError;
    }

    @Override
    public void run()
    {
        // A null error value adds an empty string, so the message is then just the ShareFailed
        // text.
        owner.shareListener.onError(SHARE_MEDIA.QQ, new Throwable(ErrorCode.ShareFailed.getMessage() + (response != null ? response.b : "")));
    }
}
