/*
 * Logs in through a social account by posting the caller's body and hands the Handler the reply
 * parsed as UserData under code 7, or code 404 if it is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.util.HttpClient2;

public class SocialLoginTask implements Runnable {
    String body;
    Handler handler;

    public SocialLoginTask(String data, Handler handler){
        this.body = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/socialLogin";
        String result = HttpClient2.post(this.body,url);
        Message msg = Message.obtain();
        // As in LoginTask, the reply is not logged before parsing.
        if(!TextUtils.isEmpty(result)){
            msg.what = 7;
            UserData data = new Gson().fromJson(result,UserData.class);
            msg.obj = data;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
