/*
 * Edit-page contract: it packs share content into a Bundle and returns content rebuilt from an
 * edited Bundle.
 */
package com.umeng.socialize.editorpage;

import android.os.Bundle;

import com.umeng.socialize.ShareContent;

/**
 * 编辑页的接口类，编辑页的实现需要实现该接口。
 */
public interface IEditor {
    /**
     * 将分享内容转换为Bundle
     * @param content 分享内容
     * @return 包含分享内容的Bundle
     */
    public Bundle toBundle(ShareContent content);

    public ShareContent editContent(ShareContent content, Bundle bundle);
}
