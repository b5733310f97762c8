// Stand-in for the Facebook SDK's share dialog: posts the content for the signed-in account.
package com.umeng.facebook.share.a;

import android.app.Activity;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.internal.f;
import com.umeng.facebook.share.model.ShareContent;

import java.util.UUID;

public class b_2 extends f<ShareContent, com.umeng.facebook.share.b_2.a_2> {

    public b_2(Activity activity) {
        super(activity);
    }

    @Override
    protected com.umeng.facebook.share.b_2.a_2 share(AccessToken token, ShareContent content) {
        // The post id is made up here from the user id and a random UUID; the real share dialog
        // gets it back from Facebook.
        return new com.umeng.facebook.share.b_2.a_2(token.getUserId() + "_" + UUID.randomUUID().toString().replace("-", ""));
    }
}
