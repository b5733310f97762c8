// Stand-in for the Umeng Weibo app-key exchange request.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;
import com.umeng.socialize.net.base.SocializeRequest;

import org.json.JSONObject;

public class AppKeyRequest extends SocializeRequest {
    static final String URL = "http://api.weibo.example/share/appkey";

    public AppKeyRequest(String appKey) {
        super(URL);
        addParam("appkey", appKey);
    }

    @Override
    protected SocializeReponse parse(JSONObject json) {
        AppKeyResponse response = new AppKeyResponse();
        response.appKey = json.optString("aid", null);
        response.errorMsg = json.optString("error", null);
        return response;
    }
}
