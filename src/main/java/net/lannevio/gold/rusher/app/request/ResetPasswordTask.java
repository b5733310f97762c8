/*
 * Resets a password with an HTTP PUT of the caller's body and sends the Handler the parsed
 * ImageLoad under code 0, or 404 when the reply is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class ResetPasswordTask implements Runnable {
    private Handler handler;
    String body;

    public ResetPasswordTask(String data,Handler handler){
        this.handler = handler;
        this.body = data;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/resetPassword";
        String result = HttpClient2.put(body,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("restPwdResult",result);
            ImageLoad load = new Gson().fromJson(result,ImageLoad.class);
            // ChangePasswordTask sends the same reply type under the same code 0, so one Handler
            // serving both cannot tell them apart.
            msg.what = 0;
            msg.obj = load;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
