// Stand-in for Gson under the shrunk build's name; hands every call on to the served Gson.
package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class f {
    final Gson gson;

    public f() {
        this(new Gson());
    }

    f(Gson gson) {
        this.gson = gson;
    }

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T b(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String y(Object src) {
        return gson.toJson(src);
    }

    public String c(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }
}
