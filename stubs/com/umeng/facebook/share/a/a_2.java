// Stand-in for the Facebook SDK's message dialog: sends the content like the share dialog.
package com.umeng.facebook.share.a;

import android.app.Activity;

public class a_2 extends b_2 {

    public a_2(Activity activity) {
        super(activity);
    }
}
