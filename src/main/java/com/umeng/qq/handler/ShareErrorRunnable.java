package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;

class ShareErrorRunnable
    implements Runnable
{
    final String message;
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    ShareErrorRunnable(UmengQQHandler umengqqhandler, UMShareListener umsharelistener, String s)
    {
        qqHandler = umengqqhandler;
        shareListener = umsharelistener;
        message = s;
    }

    @Override
    public void run()
    {
        // The stored message becomes the Throwable message unchanged, even if null.
        shareListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, new Throwable(message));
    }
}
