/*
 * Used for the name update. EditPersonalNameActivity compares its status code with CommonUtil's
 * codes and shows its message in every branch.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Reply that carries only a status code and a message.
 */
public class CommonBean {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
