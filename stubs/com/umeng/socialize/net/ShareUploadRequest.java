// Stand-in for the Umeng Weibo share-upload request: sends the share content to Weibo and gets back the id of the share page.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;
import com.umeng.socialize.net.base.SocializeRequest;

import org.json.JSONObject;

public class ShareUploadRequest extends SocializeRequest {
    static final String URL = "http://api.weibo.example/share/upload";

    public ShareUploadRequest(String sdkKey, String token, String appKey) {
        super(URL);
        addParam("aid", sdkKey);
        addParam("access_token", token);
        addParam("source", appKey);
    }

    @Override
    protected SocializeReponse parse(JSONObject json) {
        ShareUploadResponse response = new ShareUploadResponse();
        response.status = json.optInt("status");
        response.result = json.optString("result", null);
        return response;
    }
}
