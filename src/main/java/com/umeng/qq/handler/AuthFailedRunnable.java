package com.umeng.qq.handler;

import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;

class AuthFailedRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMAuthListener authListener;

    AuthFailedRunnable(UmengQQHandler umengqqhandler, UMAuthListener umauthlistener)
    {
        qqHandler = umengqqhandler;
        authListener = umauthlistener;
    }

    @Override
    public void run()
    {
        // Failure uses code 0 and the same Config.isUmengQQ suffix as share failures.
        authListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, 0, new Throwable((new StringBuilder()).append(com.umeng.socialize.bean.ErrorCode.AuthorizeFailed.getMessage()).append(com.umeng.socialize.utils.g.aT(Config.isUmengQQ.booleanValue())).toString()));
    }
}
