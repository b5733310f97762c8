/*
 * Pairs an int day count with a message string, settable through the constructor or the setters.
 */
package net.lannevio.gold.rusher.app.entity;

public class VipTermEventBean {
    int vipDays;
    String message;


    /**
     * Leaves vipDays at 0 and message null until the setters are called.
     */
    public VipTermEventBean() {

    }
    public VipTermEventBean(int vipDays, String message) {
        this.vipDays = vipDays;
        this.message = message;
    }

    public int getVipDays() {
        return vipDays;
    }

    public String getMessage() {
        return message;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
