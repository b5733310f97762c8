// Stand-in for the Umeng share SDK's media base: a URL to share.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected final String url;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
