// Stand-in for the Umeng share SDK's image media (an image URL or a local file path).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }

    public boolean isLocal() {
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }
}
