// Stand-in for the Facebook SDK's exception.
package com.umeng.facebook;

public class j extends RuntimeException {
    public j(String message) {
        super(message);
    }
}
