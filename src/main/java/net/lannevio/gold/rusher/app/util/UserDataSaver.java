package net.lannevio.gold.rusher.app.util;

import android.text.TextUtils;

import net.lannevio.gold.rusher.app.entity.UserData;

/**
 * Copies the user of a login or user-info reply into UserPrefs.
 */
public class UserDataSaver {

    public static void save(UserPrefs prefs, UserData userData) {
        UserData.DataBean data = userData.getData();
        prefs.setId(data.getId());
        // A reply without a token keeps the session's token.
        if (!TextUtils.isEmpty(data.getToken())) {
            prefs.setToken(data.getToken());
        }
        prefs.setVip(data.getVIP());
        prefs.setName(data.getName());
        prefs.setPhone(data.getPhone());
        prefs.setEmail(data.getEmail());
        prefs.setUserImg(data.getUserImg());
        prefs.setIfSetPwd(data.getIfSetPwd());
        prefs.setExpireTime(data.getExpireTime());
        prefs.setLastTime(data.getLastTime());
        prefs.setAcctType(data.getAcctType());
        prefs.setAlertMark(data.getAlertMark());
        prefs.setSummary(data.getSummary());
        prefs.setGender(data.getGender());
        prefs.setRegTime(data.getRegTime());
        prefs.setAddress(data.getAddress());
    }
}
