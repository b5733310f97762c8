package com.umeng.qq.handler;

import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;

class ShareFailedRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    ShareFailedRunnable(UmengQQHandler umengqqhandler, UMShareListener umsharelistener)
    {
        qqHandler = umengqqhandler;
        shareListener = umsharelistener;
    }

    @Override
    public void run()
    {
        // The ShareFailed text gets a suffix chosen by Config.isUmengQQ; unboxing a null flag
        // would throw.
        shareListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, new Throwable((new StringBuilder()).append(com.umeng.socialize.bean.ErrorCode.ShareFailed.getMessage()).append(com.umeng.socialize.utils.g.aT(Config.isUmengQQ.booleanValue())).toString()));
    }
}
