/*
 * Tells the share listener captured at construction that QQ is not installed when run, as a
 * Throwable carrying ErrorCode.NotInstall's message.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NotInstalledShareRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    NotInstalledShareRunnable(UmengQQHandler handler, UMShareListener listener)
    {
        qqHandler = handler;
        shareListener = listener;
    }

    @Override
    public void run()
    {
        shareListener.onError(SHARE_MEDIA.QQ, new Throwable(ErrorCode.NotInstall.getMessage()));
    }
}
