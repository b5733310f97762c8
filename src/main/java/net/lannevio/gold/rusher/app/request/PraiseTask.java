/*
 * Posts a praise request body and gives the Handler the reply parsed as ImageLoad under code 2, or
 * code 404 if the reply is null or empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class PraiseTask implements Runnable {
    String body;
    Handler handler;

    public PraiseTask(String data, Handler handler) {
        this.body = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/praise";
        String result = HttpClient2.post(this.body,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("addPraiseResult",result);
            ImageLoad load = new Gson().fromJson(result, ImageLoad.class);
            // Code 2 is used by no other task here, so a Handler shared with other tasks can still
            // single this reply out.
            msg.what = 2;
            msg.obj = load;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
