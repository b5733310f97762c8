/*
 * Passes a caller-supplied error message to a share listener as a Throwable when run, so a message
 * computed on another thread can be reported wherever the runnable is posted.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareErrorRunnable
    implements Runnable
{
    final String message;
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    ShareErrorRunnable(UmengQQHandler handler, UMShareListener listener, String errorMessage)
    {
        qqHandler = handler;
        shareListener = listener;
        message = errorMessage;
    }

    @Override
    public void run()
    {
        shareListener.onError(SHARE_MEDIA.QQ, new Throwable(message));
    }
}
