/*
 * Reports a failed QQ authorization to the given listener when run, with action code 0 and a
 * Throwable whose message joins the AuthorizeFailed text with g.aT's result for Config.isUmengQQ.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.g;

class AuthFailedRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMAuthListener authListener;

    AuthFailedRunnable(UmengQQHandler handler, UMAuthListener listener)
    {
        qqHandler = handler;
        authListener = listener;
    }

    @Override
    public void run()
    {
        authListener.onError(SHARE_MEDIA.QQ, 0, new Throwable(ErrorCode.AuthorizeFailed.getMessage() + g.aT(Config.isUmengQQ)));
    }
}
