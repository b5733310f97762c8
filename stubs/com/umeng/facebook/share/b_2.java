// Stand-in for the Facebook SDK's sharer; a_2 is a share's result (the post id).
package com.umeng.facebook.share;

public class b_2 {
    public static class a_2 {
        public final String postId;

        public a_2(String postId) {
            this.postId = postId;
        }
    }
}
