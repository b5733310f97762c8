/*
 * Posts a prepared body to the phone-binding endpoint and reports back through a Handler: a parsed
 * BindPhone object under code 10, or code 404 when nothing came back.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.BindPhone;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class BindPhoneTask implements Runnable {
    String body;
    Handler handler;

    public BindPhoneTask(String data, Handler handler) {
        this.body = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/bindPhone";
        String result = HttpClient2.post(this.body,url);
        Message msg = Message.obtain();
        // TextUtils.isEmpty treats both null and an empty string as no response, so either case
        // takes the 404 branch.
        if(!TextUtils.isEmpty(result)){
            Logger.i("bindLoginResult",result);
            BindPhone load = new Gson().fromJson(result,BindPhone.class);
            msg.what = 10;
            msg.obj = load;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
