// Stand-in for GsonBuilder under the shrunk build's name; hands on to the served GsonBuilder.
package com.a.a;

import com.google.gson.GsonBuilder;

public class g {
    private final GsonBuilder builder = new GsonBuilder();

    public f nB() {
        return new f(builder.create());
    }
}
