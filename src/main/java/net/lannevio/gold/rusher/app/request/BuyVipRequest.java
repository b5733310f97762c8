/*
 * Posts the caller's parameter map to the VIP purchase service on whatever thread runs it, then
 * reports back through the given Handler. A reply that is neither null nor empty is parsed by Gson
 * into a BuyVip and sent with what 0.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class BuyVipRequest implements Runnable {

    Map<String, String> map = null;
    private Handler resultHandler;

    public BuyVipRequest(Map<String, String> map, Handler resultHandler) {
        super();
        this.map = map;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/buyVipService";

        String result = HttpClient2.post(map, url);

        Message msg = Message.obtain();
        Logger.info("buyVipResult", result);
        // TextUtils.isEmpty is true for both null and "", so either outcome of the post sends only
        // the bare 404 code, with no obj for the receiver to read.
        if (!TextUtils.isEmpty(result)) {
            msg.what = 0;
            msg.obj = new Gson().fromJson(result, BuyVip.class);
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(404);
        }
    }

}
