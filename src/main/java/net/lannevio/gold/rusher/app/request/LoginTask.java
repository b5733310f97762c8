/*
 * Logs in by sending a form built from the params map and hands the reply, parsed as UserData, to
 * the Handler with code 3; an empty reply produces code 404.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.util.HttpClient2;

/**
 * 登录任务
 */

public class LoginTask implements Runnable {

    HashMap<String,String> params;
    Handler handler;

    public LoginTask(HashMap<String,String> params, Handler handler){
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/login";
        // postForm takes the map instead of a prepared body, unlike most tasks here, and the reply
        // is not logged before parsing.
        String result = HttpClient2.postForm(params,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            msg.what = 3;
            UserData data = new Gson().fromJson(result,UserData.class);
            msg.obj = data;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
