package com.umeng.qq.handler;

class ShareResponseErrorRunnable
    implements Runnable
{
    final QQUiListener owner;
    final com.umeng.qq.tencent.s response;

    ShareResponseErrorRunnable(QQUiListener qquilistener, com.umeng.qq.tencent.s uiError)
    {
        owner = qquilistener;
        response = uiError;
    }

    @Override
    public void run()
    {
        // A null response yields just the ShareFailed text with nothing appended.
        owner.shareListener.onError(com.umeng.socialize.bean.SHARE_MEDIA.QQ, new Throwable((new StringBuilder()).append(com.umeng.socialize.bean.ErrorCode.ShareFailed.getMessage()).append(response != null ? response.b : "").toString()));
    }
}
