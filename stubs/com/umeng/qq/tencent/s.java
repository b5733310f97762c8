// Stand-in for the QQ open SDK's error: a code and its message (b).
package com.umeng.qq.tencent;

public class s {
    public final int a;
    public final String b;

    public s(int code, String message) {
        a = code;
        b = message;
    }
}
