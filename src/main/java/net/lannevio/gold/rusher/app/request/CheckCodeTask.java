/*
 * Sends the caller's body to the passcode verification endpoint and delivers the reply, parsed as
 * ImageLoad, to the Handler with code 3, or 404 on an empty reply.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class CheckCodeTask implements Runnable {
    String body;
    Handler handler;

    public CheckCodeTask(String data, Handler handler) {
        this.body = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/veriPasscode";
        String result = HttpClient2.post(this.body,url);
        Message msg = Message.obtain();
        // The task only separates a reply from no reply; whatever the verification decided stays
        // inside the parsed object.
        if(!TextUtils.isEmpty(result)){
            Logger.i("checkCodeResult",result);
            msg.what = 3;
            ImageLoad load = new Gson().fromJson(result,ImageLoad.class);
            msg.obj = load;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
