/*
 * Posts the caller's body to the PayPal return endpoint and hands the Handler the reply parsed as
 * CheckVip under code 45, or 404 if the reply is null or empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.CheckVip;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 *
 * paypal支付完成后回调
 */

public class PaypalReturnTask implements Runnable {
    private String body;
    private Handler mHandler;

    public PaypalReturnTask(String data, Handler mHandler) {
        this.body = data;
        this.mHandler = mHandler;
    }
    @Override
    public void run() {
        // The message is obtained before the request so both branches see it; on the 404 branch it
        // stays unused and sendEmptyMessage builds its own.
        Message msg = Message.obtain();
        String url = "http://backend.example:8080/gold-washing/payPalReturn";
        String result = HttpClient2.post(this.body,url);
        if(!TextUtils.isEmpty(result)){
            Logger.i("checkPaypal",result);
            msg.what = 45;
            CheckVip checkVip = new Gson().fromJson(result,CheckVip.class);
            msg.obj = checkVip;
            mHandler.sendMessage(msg);
        }else{
            mHandler.sendEmptyMessage(404);
        }
    }
}
