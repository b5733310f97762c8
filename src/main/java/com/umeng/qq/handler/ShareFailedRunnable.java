/*
 * Reports a failed QQ share to the given listener when run, building the Throwable's message from
 * ErrorCode.ShareFailed's text followed by g.aT's result for Config.isUmengQQ.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.ErrorCode;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.g;

class ShareFailedRunnable
    implements Runnable
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;

    ShareFailedRunnable(UmengQQHandler handler, UMShareListener listener)
    {
        qqHandler = handler;
        shareListener = listener;
    }

    @Override
    public void run()
    {
        shareListener.onError(SHARE_MEDIA.QQ, new Throwable(ErrorCode.ShareFailed.getMessage() + g.aT(Config.isUmengQQ)));
    }
}
