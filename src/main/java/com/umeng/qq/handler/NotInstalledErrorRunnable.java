package com.umeng.qq.handler;

class NotInstalledErrorRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;

    NotInstalledErrorRunnable(UmengQQHandler umengqqhandler)
    {
        qqHandler = umengqqhandler;
    }

    @Override
    public void run()
    {
        // authListener is read when run, not when this was constructed.
        qqHandler.authListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, 0, new Throwable(com.umeng.socialize.bean.ErrorCode.NotInstall.getMessage()));
    }
}
