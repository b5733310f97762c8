package com.umeng.qq.handler;

import com.umeng.socialize.UMAuthListener;

class AuthCompleteRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMAuthListener authListener;

    AuthCompleteRunnable(UmengQQHandler umengqqhandler, UMAuthListener umauthlistener)
    {
        qqHandler = umengqqhandler;
        authListener = umauthlistener;
    }

    @Override
    public void run()
    {
        // Completion is reported with code 1 and a null data map.
        authListener.onComplete(com.umeng.socialize.bean.SHARE_MEDIA.QQ, 1, null);
    }
}
