// Stand-in for the Umeng Weibo app-key reply.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;

public class AppKeyResponse extends SocializeReponse {
    public String appKey;
    public String errorMsg;
}
