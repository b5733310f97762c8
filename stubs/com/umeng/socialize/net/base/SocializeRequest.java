// Stand-in for the Umeng share SDK's REST request: a URL and its form parameters.
package com.umeng.socialize.net.base;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SocializeRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    protected SocializeRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    String encodeParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    // Reads the service's JSON reply.
    protected abstract SocializeReponse parse(JSONObject json);
}
