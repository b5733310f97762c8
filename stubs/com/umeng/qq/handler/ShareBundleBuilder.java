// Stand-in for the Umeng QQ share-bundle builder: the QQ share request for a link or an image, or an "error" entry.
package com.umeng.qq.handler;

import android.os.Bundle;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.UmengText;

public class ShareBundleBuilder {
    private final ShareContent content;

    public ShareBundleBuilder(ShareContent content) {
        this.content = content;
    }

    public Bundle buildBundle(String appName) {
        Bundle bundle = new Bundle();
        bundle.putString(QQShareKeys.appNameKey, appName);
        if (content.mMedia instanceof UMWeb) {
            UMWeb web = (UMWeb) content.mMedia;
            bundle.putInt(QQShareKeys.requestTypeKey, QQShareKeys.requestTypeOne);
            bundle.putString(QQShareKeys.targetUrlKey, web.getUrl());
            bundle.putString(QQShareKeys.titleKey, web.getTitle());
            bundle.putString(QQShareKeys.summaryKey, web.getDescription());
            if (web.getThumbImage() != null) {
                bundle.putString(QQShareKeys.imageUrlKey, web.getThumbImage().getUrl());
            }
        } else if (content.mMedia instanceof UMImage) {
            UMImage image = (UMImage) content.mMedia;
            bundle.putInt(QQShareKeys.requestTypeKey, QQShareKeys.requestTypeTwo);
            bundle.putString(image.isLocal() ? QQShareKeys.imageLocalUrlKey : QQShareKeys.imageUrlKey, image.getUrl());
        } else {
            bundle.putString(QQShareKeys.errorKey, UmengText.NOTHING_TO_SHARE);
        }
        return bundle;
    }
}
