/*
 * Posts the caller's map to the signal-list service and reports to the given Handler. A non-empty
 * reply is parsed by Gson into a PastMessage and sent with what 0.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.PastMessage;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class SignalListRequest implements Runnable {

    Map<String, String> map = null;
    private Handler resultHandler;

    public SignalListRequest(Map<String, String> map, Handler resultHandler) {
        super();
        this.map = map;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/signalList";

        String result = HttpClient2.post(map, url);

        Message msg = Message.obtain();

        // TextUtils.isEmpty covers both null and "", so either failure form reaches the Handler as
        // the bare code 404 with no obj.
        if (!TextUtils.isEmpty(result)) {
            Logger.info("thePastResult", result);
            msg.what = 0;
            msg.obj = new Gson().fromJson(result, PastMessage.class);
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(404);
        }

    }
}
