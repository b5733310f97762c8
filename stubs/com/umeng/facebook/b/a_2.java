// Stand-in for the Umeng-to-Facebook content adapter: the content type (xv: 1 image, 2 link, 0 nothing shareable) and
// the Facebook share content (xw).
package com.umeng.facebook.b;

import com.umeng.facebook.share.model.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class a_2 {
    private final com.umeng.socialize.ShareContent content;

    public a_2(com.umeng.socialize.ShareContent content) {
        this.content = content;
    }

    public int xv() {
        if (content.mMedia instanceof UMImage) {
            return 1;
        }
        if (content.mMedia instanceof UMWeb) {
            return 2;
        }
        return 0;
    }

    public ShareContent xw() {
        if (content.mMedia instanceof UMWeb) {
            UMWeb web = (UMWeb) content.mMedia;
            return new ShareContent(web.getUrl(), web.getThumbImage() != null ? web.getThumbImage().getUrl() : null);
        }
        return new ShareContent(null, content.mMedia != null ? content.mMedia.getUrl() : null);
    }
}
