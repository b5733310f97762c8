// Stand-in for the Facebook SDK's callback: result (V), cancel, error (b).
package com.umeng.facebook;

public interface g<RESULT> {
    void V(RESULT result);

    void onCancel();

    void b(j error);
}
