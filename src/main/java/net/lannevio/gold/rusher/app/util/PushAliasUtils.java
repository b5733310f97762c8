/*
 * Registers this device with JPush under an alias formed from "goldrusher" plus the current user
 * id, so pushes can be addressed to that user. The id is read from UserPrefs at call time, and the
 * callback only logs the response text.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class PushAliasUtils {

    public static void setAlias(Context context) {
        //调用极光推送设置别名
        String alias = "goldrusher" + UserPrefs.getInstance().getId();
        Logger.i("mfuser", "goldrusher" + UserPrefs.getInstance().getId());
        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Logger.i("setMessageAlert", s);

            }
        });
    }


}
