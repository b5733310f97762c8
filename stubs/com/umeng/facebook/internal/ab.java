// Stand-in for the Facebook SDK's Graph "me" request (no Graph service is rebuilt): answers for the signed-in token
// with the account that the setting umeng.account.FACEBOOK names.
package com.umeng.facebook.internal;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.j;
import com.umeng.socialize.handler.UMSSOHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ab {
    public interface a_2 {
        void i(JSONObject user);

        void c(j error);
    }

    public static void a(String accessToken, a_2 callback) {
        AccessToken token = AccessToken.tn();
        String[] account = UMSSOHandler.accountOf("FACEBOOK");
        // Checked locally and answered at once on the calling thread, where the SDK sends a Graph
        // request over the network.
        if (token == null || token.isExpired() || !token.getToken().equals(accessToken)
                || account == null || !account[0].equals(token.getUserId())) {
            callback.c(new j("Invalid OAuth access token"));
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", account[0]);
            user.put("name", account[1]);
            callback.i(user);
        } catch (JSONException e) {
            callback.c(new j(e.getMessage()));
        }
    }
}
