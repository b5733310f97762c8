/*
 * Issues a GET whose path ends in the map's dataid value, then posts the reply parsed as
 * DataComment to the Handler as code 18, or 404 if it is null or empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.DataComment;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 * 获取评论列表任务
 */

public class CommentListTask implements Runnable {

    private String tag;

    Map<String,String> map;
    private Handler handler;

    public CommentListTask(Map<String,String> map, Handler handler){
        this.map = map;
        this.handler = handler;
    }

    @Override

    public void run() {

String id = map.get("dataid");
        String url = "http://backend.example:8080/gold-washing/sign/"+id;

        // The whole map, dataid included, is also handed to HttpClient2.get alongside the URL.
        String result = HttpClient2.get(map,url);

        Message msg = Message.obtain();

        if(!TextUtils.isEmpty(result)){

            Logger.i("getCommentResult",result);

            msg.what = 18;

            msg.obj = new Gson().fromJson(result,DataComment.class);

            handler.sendMessage(msg);

        }else{

            handler.sendEmptyMessage(404);

        }

    }

}
