/*
 * Reports a finished QQ authorization to the listener passed in when run, with action code 1 and a
 * null data map.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AuthCompleteRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMAuthListener authListener;

    AuthCompleteRunnable(UmengQQHandler handler, UMAuthListener listener)
    {
        qqHandler = handler;
        authListener = listener;
    }

    @Override
    public void run()
    {
        authListener.onComplete(SHARE_MEDIA.QQ, 1, null);
    }
}
