/*
 * Sends the new-name body with an HTTP PUT to the users endpoint and returns the reply to the
 * Handler as a CommonBean under code 0, or code 404 if the reply is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.lannevio.gold.rusher.app.entity.CommonBean;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 * 修改用户名任务
 */

public class UpdateNameTask implements Runnable {

    private String tag;
    String body;
    private Handler handler;

    public UpdateNameTask(String data, Handler handler){
        this.body = data;
        this.handler = handler;
    }

    @Override

    public void run() {

        String url = "http://backend.example:8080/gold-washing/users";

        // RegisterTask sends a POST to this same URL; only the HTTP method distinguishes the two
        // requests here.
        String result = HttpClient2.put(body,url);

        Message msg = Message.obtain();

        if(!TextUtils.isEmpty(result)){

            Logger.i("updatename",result);

            msg.what = 0;

            msg.obj = new Gson().fromJson(result,CommonBean.class);

            handler.sendMessage(msg);

        }else{

            handler.sendEmptyMessage(404);

        }

    }

}
