/*
 * Holds only a status code and a message; no data field is read from the binding reply.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Reply of the phone binding request.
 */
public class BindPhone {
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
