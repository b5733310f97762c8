/*
 * Reports a not-installed error for QQ authorization when run, reading the handler's authListener
 * field at that moment rather than capturing it at construction.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

class NotInstalledErrorRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;

    NotInstalledErrorRunnable(UmengQQHandler handler)
    {
        qqHandler = handler;
    }

    @Override
    public void run()
    {
        qqHandler.authListener.onError(SHARE_MEDIA.QQ, 0, new Throwable(ErrorCode.NotInstall.getMessage()));
    }
}
