/*
 * Fetches the latest signal data with a GET carrying the params map and delivers a LatestNewsBean
 * to the Handler under code 1, or code 404 when the reply is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.LatestNewsBean;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class NewsTask implements Runnable {
    private Map<String,String> params;
    private Handler handler;

    public  NewsTask(Map<String,String> params, Handler handler){
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://backend.example:8080/gold-washing/latestSignal";
        String result = HttpClient2.get(params,url);
        Message msg = Message.obtain();
        if(!TextUtils.isEmpty(result)){
            Logger.i("newsResult",result);
            msg.what = 1;
            // The Handler gets the whole LatestNewsBean, not the DataBean that NewsCallback.onNews
            // accepts.
            LatestNewsBean news = new Gson().fromJson(result,LatestNewsBean.class);
            msg.obj = news;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }
}
