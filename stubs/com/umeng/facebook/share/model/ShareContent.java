// Stand-in for the Facebook SDK's share content: a link and/or an image URL.
package com.umeng.facebook.share.model;

public class ShareContent {
    public final String contentUrl;
    public final String imageUrl;

    public ShareContent(String contentUrl, String imageUrl) {
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
    }
}
