// Stand-in for the Umeng share SDK's entry point: dispatches sign-in, share and activity results to each platform's handler.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.qq.handler.UmengQQHandler;
import com.umeng.qq.handler.UmengQZoneHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.SinaSsoHandler;
import com.umeng.socialize.handler.UMFacebookHandler;
import com.umeng.socialize.handler.UMSSOHandler;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final Map<SHARE_MEDIA, UMSSOHandler> handlers = new EnumMap<SHARE_MEDIA, UMSSOHandler>(SHARE_MEDIA.class);
    // Handlers that started a flow, by the request code their activity result comes back with.
    private final Map<Integer, UMSSOHandler> waiting = new HashMap<Integer, UMSSOHandler>();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    // One instance per application.
    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        handlerFor(activity, platform).fetchUserInfo(listener);
    }

    void doShare(Activity activity, ShareContent content, SHARE_MEDIA platform, UMShareListener listener) {
        listener.onStart(platform);
        handlerFor(activity, platform).share(content, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMSSOHandler handler = waiting.get(requestCode);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private UMSSOHandler handlerFor(Activity activity, SHARE_MEDIA platform) {
        UMSSOHandler handler = handlers.get(platform);
        if (handler == null) {
            switch (platform) {
                case FACEBOOK:
                    handler = new UMFacebookHandler();
                    break;
                case QQ:
                    handler = new UmengQQHandler();
                    break;
                case QZONE:
                    handler = new UmengQZoneHandler();
                    break;
                case SINA:
                    handler = new SinaSsoHandler();
                    break;
                default:
                    handler = new UMSSOHandler();
                    break;
            }
            handler.init(context, PlatformConfig.getPlatform(platform));
            handlers.put(platform, handler);
        }
        handler.setActivity(activity);
        waiting.put(handler.getRequestCode(), handler);
        return handler;
    }
}
