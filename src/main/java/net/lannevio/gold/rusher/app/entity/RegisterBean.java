/*
 * Filled through setters and serialised as the registration body. Email and phone are separate
 * fields, and any field left unset stays null.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Body of the registration request.
 */
public class RegisterBean {
    private String email;
    private String phone;
    private String name;
    private String lang;
    private String pwd;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
