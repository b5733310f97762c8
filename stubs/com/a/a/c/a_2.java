// Stand-in for Gson's TypeToken under the shrunk build's name; used as an anonymous subclass.
package com.a.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    private final Type type;

    protected a_2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type oL() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public Class<? super T> oK() {
        return (Class<? super T>) TypeToken.get(type).getRawType();
    }
}
