/*
 * Adapts a callback interface to a share listener: errors are posted to the UI thread through
 * ShareResponseErrorRunnable, while success and cancel call the listener directly on whatever
 * thread invokes them.
 */
package com.umeng.qq.handler;

import com.umeng.qq.tencent.k;
import com.umeng.qq.tencent.s;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.task.ThreadHelper;

class QQUiListener
    implements k
{
    final UmengQQHandler qqHandler;
    final UMShareListener shareListener;
    
    QQUiListener(UmengQQHandler handler, UMShareListener listener) {
        qqHandler = handler;
        shareListener = listener;
    }
    
    @Override
    public void a(s uiError) {
        ThreadHelper.runOnUiThread(new ShareResponseErrorRunnable(this, uiError));
    }
    
    @Override
    public void a(Object response) {
        // The response object is ignored; only the platform is reported.
        shareListener.onResult(SHARE_MEDIA.QQ);
    }
    
    @Override
    public void onCancel() {
        shareListener.onCancel(SHARE_MEDIA.QQ);
    }
}
