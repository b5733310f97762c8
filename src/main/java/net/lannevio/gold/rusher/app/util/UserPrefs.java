/*
 * Stores the logged-in user's profile and session fields in the private SharedPreferences file
 * "userMessage". One lazily created instance holds the preferences and one shared Editor. Each
 * setter stages one key on that editor and commits at once, and each getter reads its key with a
 * fixed default. clearAll wipes every key in the file.
 */
package net.lannevio.gold.rusher.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.lannevio.gold.rusher.app.MyApplication;

/**
 * 类描述：获取sharedPreferences的键值对
 */
public class UserPrefs {
    private static UserPrefs instance;
    private SharedPreferences prefs;
    private String prefName;
    private SharedPreferences.Editor editor;

    private UserPrefs() {
        prefName = "userMessage";
        // Uses the application context from MyApplication, so MyApplication's instance must exist
        // before the first getInstance call.
        prefs = MyApplication.getInstance().getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Every setter reuses this one Editor, so anything staged on it is written by the next
        // commit.
        editor = prefs.edit();
    }

    public  void clearAll()
    {
        editor.clear();
        // commit writes synchronously on the calling thread; afterwards every getter returns its
        // default until the key is set again.
        editor.commit();
    }

    public static UserPrefs getInstance() {
        // Created on first use; later calls return the same object.
        if (null == instance) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh or cleared store reads as logged out.
        return prefs.getBoolean("isLogin", false);
    }

    public void setLoggedIn(boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public void setId(int id) {
        editor.putInt("id", id);
        editor.commit();
    }

    public int getId() {
        // Integer fields default to 0 when never stored.
        return prefs.getInt("id", 0);
    }

    public void setVip(int vip) {
        editor.putInt("vip", vip);
        editor.commit();
    }

    public int getVip() {
        return prefs.getInt("vip", 0);
    }

    public void setAlertMark(int alertMark) {
        editor.putInt("alertMark", alertMark);
        editor.commit();
    }

    public int getAlertMark() {
        return prefs.getInt("alertMark", 0);
    }

    public void setAcctType(int acctType) {
        editor.putInt("acctType", acctType);
        editor.commit();
    }

    public int getAcctType() {
        return prefs.getInt("acctType", 0);
    }

    public void setToken(String token) {
        editor.putString("token", token);
        editor.commit();
    }

    public String getToken() {
        // String fields default to the empty string rather than null when never stored.
        return prefs.getString("token", "");
    }

    public void setUserImg(String userImg) {
        editor.putString("userImg", userImg);
        editor.commit();
    }

    public String getUserImg() {
        return prefs.getString("userImg", "");
    }

    public void setSummary(String summary) {
        editor.putString("summary", summary);
        editor.commit();
    }

    public String getSummary() {
        return prefs.getString("summary", "");
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getGender() {
        return prefs.getString("gender", "");
    }

    public void setGender(String gender) {
        editor.putString("gender", gender);
        editor.commit();
    }

    public void setLastTime(String lastTime) {
        editor.putString("lastTime", lastTime);
        editor.commit();
    }
    public String getLastTime() {
        return prefs.getString("lastTime", "");
    }

    public void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    public String getName() {
        return prefs.getString("name", "");
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.commit();
    }

    public void setPwd(String pwd) {
        editor.putString("pwd", pwd);
        editor.commit();
    }

    public String getPwd() {
        return prefs.getString("pwd", "");
    }

    public void setRegTime(String regTime) {
        editor.putString("regTime", regTime);
        editor.commit();
    }

    public String getAddress() {
        return prefs.getString("address", "");
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    public String getExpireTime() {
        return prefs.getString("expireTime", "");
    }

    public void setExpireTime(String expireTime) {
        editor.putString("expireTime", expireTime);
        editor.commit();
    }

    public String getRegTime() {
        return prefs.getString("regTime", "");
    }

    public void setIfSetPwd(int ifSetPwd) {
        editor.putInt("ifSetPwd", ifSetPwd);
        editor.commit();
    }

    public int getIfSetPwd() {
        // Unlike the other integer fields, this one defaults to 1 when never stored.
        return prefs.getInt("ifSetPwd", 1);
    }
}
