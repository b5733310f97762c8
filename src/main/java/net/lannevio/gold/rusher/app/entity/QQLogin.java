/*
 * Built through the constructor from a social platform's profile, then given socialType and lang.
 * Depending on the request, registrationId, phone, token or email are also set before it is
 * serialised. Being Serializable, it can also be put into an Intent as an extra.
 */
package net.lannevio.gold.rusher.app.entity;

import java.io.Serializable;

/**
 * A social platform profile, sent as the body of social login, phone binding and account
 * binding. socialType: "0" Sina Weibo, "1" WeChat, "4" QQ, "16" Facebook. The platform's uid is
 * the social account.
 */
public class QQLogin implements Serializable {
    private String name;
    private String accessToken;
    private String city;
    private String iconurl;
    private String uid;
    private String gender;
    private String socialType;
    private String lang;
    /**
     * Like phone, token and email, stays null unless its setter is called for the current request.
     */
    private String registrationId;
    private String phone;
    private String token;
    private String email;

    /**
     * Sets only the profile fields; the rest stay null until their setters run.
     */
    public QQLogin(String name, String accessToken, String city, String iconurl, String uid, String gender) {
        this.name = name;
        this.accessToken = accessToken;
        this.city = city;
        this.iconurl = iconurl;
        this.uid = uid;
        this.gender = gender;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    /**
     * Returns uid; the class has no separate account field.
     */
    public String getSocialAccount() {
        return uid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
