package com.umeng.qq.handler;

import com.umeng.socialize.UMShareListener;

class QQUiListener
    implements com.umeng.qq.tencent.k
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;
    
    QQUiListener(UmengQQHandler umengqqhandler, UMShareListener umsharelistener) {
        qqHandler = umengqqhandler;
        shareListener = umsharelistener;
    }
    
    @Override
    public void a(com.umeng.qq.tencent.s uiError) {
        // Errors are posted as a runnable, while success and cancel call the listener directly on
        // the caller's thread.
        com.umeng.socialize.task.ThreadHelper.runOnUiThread(new ShareResponseErrorRunnable(this, uiError));
    }
    
    @Override
    public void a(Object obj) {
        // The result object is ignored; only success is reported.
        shareListener.onResult(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
    }
    
    @Override
    public void onCancel() {
        shareListener.onCancel(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
    }
}
