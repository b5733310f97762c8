// Stand-in for the QQ open SDK's UI callback: error, result, cancel.
package com.umeng.qq.tencent;

public interface k {
    void a(s error);

    void a(Object response);

    void onCancel();
}
