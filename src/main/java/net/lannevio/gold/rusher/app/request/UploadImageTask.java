/*
 * Uploads an image using the map of fields given by the caller and relays the reply, parsed as
 * ImageLoad, to the Handler under code 5, or code 404 when it is empty.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.ImageLoad;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

/**
 * 上传图片任务
 */

public class UploadImageTask implements Runnable {

    private String tag;

    Map<String,String> map;
    private Handler handler;

    public UploadImageTask(Map<String,String> map, Handler handler){
        this.map = map;
        this.handler = handler;
    }

    @Override

    public void run() {

        String url = "http://backend.example:8080/gold-washing/uploadImg";

        // upload takes the URL first and the map second, the reverse of the argument order in the
        // other HttpClient2 calls.
        String result = HttpClient2.upload(url,map);

        Message msg = Message.obtain();

        if(!TextUtils.isEmpty(result)){

            Logger.i("updateResult",result);

            msg.what = 5;

            msg.obj = new Gson().fromJson(result,ImageLoad.class);

            handler.sendMessage(msg);

        }else{

            handler.sendEmptyMessage(404);

        }

    }

}
