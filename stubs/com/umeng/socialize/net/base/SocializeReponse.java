// Stand-in for the Umeng share SDK's REST response base.
package com.umeng.socialize.net.base;

public abstract class SocializeReponse {
}
