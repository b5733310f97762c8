// Stand-in for the Facebook SDK's callback manager: hands an activity result to the callback registered for its request code.
package com.umeng.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class e {
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    public void register(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class a_2 {
        public static e tK() {
            return new e();
        }
    }
}
