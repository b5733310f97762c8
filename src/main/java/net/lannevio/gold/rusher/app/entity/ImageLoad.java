/*
 * ForgetPassword checks its status code to decide whether the code was sent and shows the message
 * otherwise. data stays a raw string for each caller to interpret.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * Common reply whose data is a plain string (an order string, an image URL, a "0"/"1" flag...).
 */
public class ImageLoad {
    private int statusCode;
    private String message;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
