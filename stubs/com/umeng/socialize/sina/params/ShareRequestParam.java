// Stand-in for the Umeng Weibo web-share request: turns share content into the Weibo share page URL, uploading a local
// image first.
package com.umeng.socialize.sina.params;

import android.net.Uri;
import android.util.Base64;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ShareRequestParam {
    static final String SHARE_PAGE = "http://service.weibo.example/share/share.php";

    private final String appKey;
    private final String token;
    private String title;
    private String text = "";
    private String link;
    private UMImage image;

    public ShareRequestParam(ShareContent content, String appKey, String token) {
        this.appKey = appKey;
        this.token = token;
        BaseMediaObject media = content.mMedia;
        if (media instanceof UMWeb) {
            UMWeb web = (UMWeb) media;
            title = web.getTitle();
            text = web.getDescription() != null ? web.getDescription() : "";
            link = web.getUrl();
            image = web.getThumbImage();
        } else if (media instanceof UMImage) {
            image = (UMImage) media;
        }
    }

    public String getTitle() {
        return title != null ? title : "Weibo";
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    // A local image has to reach Weibo before the page can show it.
    public boolean needsUpload() {
        return image != null && image.isLocal();
    }

    public RequestParams fillParams(RequestParams params) {
        params.put("status", status());
        if (link != null) {
            params.put("url", link);
        }
        params.put("pic", readImage());
        return params;
    }

    private String readImage() {
        File file = new File(image.getUrl());
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream in = new FileInputStream(file);
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            in.close();
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    // The page for content Weibo already holds (an upload's result id).
    public String buildShareUrl(String result) {
        return getUrl() + "&pic_id=" + Uri.encode(result);
    }

    public String getUrl() {
        StringBuilder url = new StringBuilder(SHARE_PAGE).append("?title=").append(Uri.encode(status()));
        if (link != null) {
            url.append("&url=").append(Uri.encode(link));
        }
        if (image != null && !image.isLocal()) {
            url.append("&pic=").append(Uri.encode(image.getUrl()));
        }
        if (appKey != null) {
            url.append("&appkey=").append(Uri.encode(appKey));
        }
        return url.toString();
    }

    private String status() {
        return title != null ? title + " " + text : text;
    }
}
