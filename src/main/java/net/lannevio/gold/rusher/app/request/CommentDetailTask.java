/*
 * Fetches one sign-info record by id with a GET and delivers it to the Handler as a PastComment
 * under code 0, or code 404 when the reply is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.PastComment;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 *
 * 获取单个Comment信息
 */

public class CommentDetailTask implements Runnable {
    private String tag;
    Map<String, String> map;
    private Handler handler;

    public CommentDetailTask(Map<String, String> data, Handler handler){
        this.map = data;
        this.handler = handler;
    }

    @Override
    public void run() {

        Message msg = Message.obtain();
        // The map supplies both the id appended to the path and the parameters passed to
        // HttpClient2.get; without a dataid key the path ends in the text null.
        String dataid = map.get("dataid");
        String url = "http://backend.example:8080/gold-washing/signInfo/"+dataid;
        String result = HttpClient2.get(map,url);
        Logger.i("getCommentDetailResult",result);
        if(!TextUtils.isEmpty(result)){

            msg.what = 0;
            PastComment data = new Gson().fromJson(result,PastComment.class);
            msg.obj = data;
            handler.sendMessage(msg);
        }else{
            handler.sendEmptyMessage(404);
        }
    }

}
