// Stand-in for the Umeng QQ handler's sign-in listener: turns QQ's answer into the account map for the auth listener.
package com.umeng.qq.handler;

import com.umeng.qq.tencent.k;
import com.umeng.qq.tencent.s;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.task.ThreadHelper;
import com.umeng.socialize.utils.SocializeUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class AuthResponseListener implements k {
    final UmengQQHandler owner;

    AuthResponseListener(UmengQQHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(s error) {
        ThreadHelper.runOnUiThread(new AuthFailedRunnable(owner, owner.authListener));
    }

    @Override
    public void a(Object response) {
        JSONObject json = (JSONObject) response;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", json.optString("openid"));
        map.put("accessToken", json.optString("access_token"));
        map.put("name", json.optString("nickname"));
        map.put("iconurl", json.optString("figureurl_qq_2"));
        map.put("city", json.optString("city"));
        map.put("gender", json.optString("gender"));
        owner.saveAuthData(SocializeUtils.convertAuthData(map));
        ThreadHelper.runOnUiThread(new AuthResultRunnable(this, map));
    }

    @Override
    public void onCancel() {
        owner.authListener.onCancel(SHARE_MEDIA.QQ, 0);
    }
}
