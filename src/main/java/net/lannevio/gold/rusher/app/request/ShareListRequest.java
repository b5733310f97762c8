/*
 * Posts the caller's map to a per-item path built from its "dataid" entry and delivers the outcome
 * to the given Handler. A non-empty reply is parsed into a DataComment and sent with what 18; a
 * null or empty reply sends only 404.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.DataComment;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class ShareListRequest implements Runnable {
    private Handler resultHandler;
    Map<String, String> map = null;

    public ShareListRequest(Map<String, String> map, Handler resultHandler) {
        super();
        this.map = map;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // Same path, what value and result type as PraiseRequest, so a Handler receiving both
        // cannot tell them apart by what alone.
        String dataid = map.get("dataid");
        String url = "http://api.example:8080/service/sign/"+dataid;
        String result = HttpClient2.post(map, url);
        Message msg = Message.obtain();
        if (!TextUtils.isEmpty(result)) {
            Logger.info("getSharelistResult", result);
            msg.what = 18;
            msg.obj = new Gson().fromJson(result, DataComment.class);
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(404);
        }
    }

}
