/*
 * Fetches one user's data by moving the map's "id" entry into the request path, posting the
 * remaining entries, and sending the parsed result to the given Handler. A non-empty reply becomes
 * a UserData with what 0; a null or empty reply sends only 404.
 */
package net.lannevio.gold.rusher.app.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import net.lannevio.gold.rusher.app.entity.UserData;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.HttpClient2;
import net.lannevio.gold.rusher.app.util.Logger;

public class UserInfoRequest implements Runnable {

    Map<String, String> map = null;
    private Handler resultHandler;

    public UserInfoRequest(Map<String, String> map, Handler resultHandler) {
        super();
        this.map = map;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        String url = "http://api.example:8080/service/users";

        // id must be read before the removal below; because the caller's map is changed in place,
        // running again with the same map would find no id.
        String id = map.get("id");

        url = CommonUtil.joinPath(url, id);

        // remove id attribute
        map.remove("id");

        String result = HttpClient2.post(map, url);

        Message msg = Message.obtain();
        if (!TextUtils.isEmpty(result)) {
            Logger.info("getUserInfoResult", result);
            msg.what = 0;
            msg.obj = new Gson().fromJson(result, UserData.class);
            resultHandler.sendMessage(msg);
        } else {
            resultHandler.sendEmptyMessage(404);
        }
    }
}
