// Stand-in for the Umeng Weibo request parameters: named values, with the app key as "source".
package com.umeng.socialize.sina.params;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RequestParams {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public RequestParams(String appKey) {
        if (appKey != null) {
            values.put("source", appKey);
        }
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Set<String> keySet() {
        return values.keySet();
    }
}
