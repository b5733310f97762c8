/*
 * Carries three strings, sendCodeStr, phone and lang, through plain setters and getters.
 */
package net.lannevio.gold.rusher.app.entity;

public class SendCodeEventBean {
    /**
     * The fields are package-private, so code in this package can read or write them directly
     * without the accessors.
     */
    String sendCodeStr;
    String phone;
    String lang;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendCodeStr(String sendCodeStr) {
        this.sendCodeStr = sendCodeStr;
    }

    public String getPhone() {
        return phone;
    }

    public String getSendCodeStr() {
        return sendCodeStr;
    }
}
