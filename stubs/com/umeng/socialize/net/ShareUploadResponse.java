// Stand-in for the Umeng Weibo share-upload reply: status 1 = done, result = the share page id.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;

public class ShareUploadResponse extends SocializeReponse {
    public int status;
    public String result;
}
