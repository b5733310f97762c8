/*
 * Delivers an authorization result map with action code 0 when run, reading the listener through
 * the holder's owner at run time rather than at construction.
 */
package com.umeng.qq.handler;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AuthResultRunnable
    implements Runnable
{
    final AuthResponseListener listenerHolder;
    final Map values;

    AuthResultRunnable(AuthResponseListener authResponseListener, Map map)
    {
        listenerHolder = authResponseListener;
        values = map;
    }

    @Override
    public void run()
    {
        listenerHolder.owner.authListener.onComplete(SHARE_MEDIA.QQ, 0, values);
    }
}
