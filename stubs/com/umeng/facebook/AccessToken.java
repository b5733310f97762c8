// Stand-in for the Facebook SDK's access token; tn() is the signed-in one.
package com.umeng.facebook;

import java.util.Date;

public final class AccessToken {
    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken tn() {
        return current;
    }

    /**
     * Kept only in memory here; Facebook's setter also caches the token and broadcasts the change.
     */
    public static void a(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date tp() {
        return expires;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
