/*
 * Claims a coupon by posting the caller's body and delivers the reply as a WelfareDetailBean under
 * code 1, or code 404 when nothing came back.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.WelfareDetailBean;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class ReceiveCouponTask implements Runnable {
    String body;
    Handler handler;
    public ReceiveCouponTask(String body, Handler handler) {
        this.body = body;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/receivedCoupon";
        String result = HttpClient2.post(body,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("ReceiveWelfareRunnale",result);
            // A Handler that also receives code 1 from CommentTask or MsgSettingTask has to check
            // msg.obj's class, since only this task sends WelfareDetailBean.
            WelfareDetailBean bean = new Gson().fromJson(result,WelfareDetailBean.class);
            msg.what = 1;
            msg.obj = bean;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
