/*
 * Posts the caller's map to the payment-return service and passes the outcome to the given
 * Handler. The reply is parsed into a CheckVip and sent with what 10, or, when the post yields
 * null or "", only the 404 code is sent.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.CheckVip;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class CheckVipRequest implements Runnable {
    private Handler resultHandler;
    Map<String, String> map = null;
    private String extra;

    public CheckVipRequest(Map<String, String> map, Handler resultHandler) {
        super();
        this.map = map;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String url = "http://api.example:8080/service/alipayReturnURL";
        String result = HttpClient2.post(map, url);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("getVipResult", result);
            // The Handler can only tell this reply apart from others it receives by the what value
            // 10, so changing it means changing the receiver's check as well.
            msg.what = 10;
            msg.obj = new Gson().fromJson(result, CheckVip.class);
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(404);
        }
    }

}
