/*
 * Logs out by form-posting the params map and passes the reply to the Handler as a CommonBean
 * under code 9, or sends code 404 when the reply is null or empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;

import net.lannevio.gold.rusher.app.entity.CommonBean;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.JsonUtils;
import net.lannevio.gold.rusher.app.util.Logger;

public class LogoutTask implements Runnable {
    HashMap<String, String> params;
    Handler handler;

    public LogoutTask(HashMap<String,String> params,Handler handler) {
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/logout";
        String result = HttpClient2.postForm(this.params,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("LogOutRunnale",result);
            // Parsing goes through JsonUtils rather than a fresh Gson instance, so its handling of
            // bad JSON depends on that helper.
            CommonBean bean = JsonUtils.fromJson(result, CommonBean.class);
            msg.what = 9;
            msg.obj = bean;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
