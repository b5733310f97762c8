/*
 * Sends only a token, through HttpClient2.postToken, to the coupon service and forwards the parsed
 * reply to the Handler. A non-empty reply becomes a BuyVip sent with what 3.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.BuyVip;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class CouponRequest implements Runnable {

    String token = null;
    Handler handler = null;

    public CouponRequest(String token, Handler handler) {
        super();
        this.token = token;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/inputCoupon";
        String result = HttpClient2.postToken(token, url);
        Message msg = Message.obtain();
        // A null or empty reply skips parsing and sends the bare code 404, so obj is set only on
        // the success path.
        if (!TextUtils.isEmpty(result)) {
            Logger.info("InputCouponRunnale", result);
            BuyVip buyVip = new Gson().fromJson(result, BuyVip.class);
            msg.what = 3;
            msg.obj = buyVip;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(404);
        }
    }
}
