/*
 * Posts only a token, through HttpClient2.postToken, to the share-info service and sends the
 * parsed result to the given Handler. A non-empty reply becomes a Share sent with what 0; a null
 * or empty one sends only the code 404.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.Share;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class ShareInfoRequest implements Runnable {

    String token = null;
    Handler handler = null;

    public ShareInfoRequest(String token, Handler handler) {
        super();
        this.token = token;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/shareInfo";
        String result = HttpClient2.postToken(token, url);
        Message msg = Message.obtain();
        // Only this branch fills obj.
        if (!TextUtils.isEmpty(result)) {
            Logger.info("getShareInfoResult", result);
            msg.what = 0;
            msg.obj = new Gson().fromJson(result, Share.class);
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(404);
        }
    }
}
