/*
 * Posts the given HashMap to the reward-task service and forwards the outcome to the Handler. A
 * non-empty reply is parsed by Gson into a Task and sent with what 0.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;

import net.lannevio.gold.rusher.app.entity.Task;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class RewardTaskRequest implements Runnable {

    HashMap<String, String> params = null;
    Handler handler = null;

    public RewardTaskRequest(HashMap<String, String> params, Handler handler) {
        super();
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/rewardTask";
        String result = HttpClient2.post(params, url);
        Message msg = Message.obtain();
        // A null or empty reply skips Gson and sends only the code 404, so obj is set on the
        // success path alone.
        if (!TextUtils.isEmpty(result)) {
            Logger.info("getRewaedTaskResult", result);
            msg.what = 0;
            msg.obj = new Gson().fromJson(result, Task.class);
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(404);
        }

    }

}
