// Stand-in for the Facebook SDK's login behaviour.
package com.umeng.facebook.login;

public enum c_2 {
    NATIVE_WITH_FALLBACK,
    WEB_ONLY
}
