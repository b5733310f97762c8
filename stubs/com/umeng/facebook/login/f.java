// Stand-in for the Facebook SDK's login result: the new access token (uo).
package com.umeng.facebook.login;

import com.umeng.facebook.AccessToken;

public class f {
    private final AccessToken accessToken;

    public f(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken uo() {
        return accessToken;
    }
}
