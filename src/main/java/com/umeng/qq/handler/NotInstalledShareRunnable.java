package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;

class NotInstalledShareRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    NotInstalledShareRunnable(UmengQQHandler umengqqhandler, UMShareListener umsharelistener)
    {
        qqHandler = umengqqhandler;
        shareListener = umsharelistener;
    }

    @Override
    public void run()
    {
        // Sends only the NotInstall text; no handler state is read.
        shareListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, new Throwable(com.umeng.socialize.bean.ErrorCode.NotInstall.getMessage()));
    }
}
