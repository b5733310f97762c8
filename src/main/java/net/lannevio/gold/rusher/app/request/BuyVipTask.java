/*
 * Posts the purchase body and relays the reply to the caller's Handler, read as an ImageLoad under
 * code 3, or code 404 when the reply is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 * 购买VIP请求任务
 * 向服务器请求，获取支付宝信息
 */

public class BuyVipTask implements Runnable {

    String body;

    Handler handler;

    public BuyVipTask(String data, Handler handler){
        this.body = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/aliPayRequest";
        String result = HttpClient2.post(body,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("buyVIPResult",result);
            // CheckCodeTask, LoginTask and RegisterTask also send code 3 with their own replies,
            // so a Handler shared between them could not tell the replies apart by code alone.
            msg.what = 3;
            ImageLoad data = new Gson().fromJson(result,ImageLoad.class);
            msg.obj = data;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
