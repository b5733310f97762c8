/*
 * Holds a page of past signals as PastComment.PastBean rows, with a status code and message. The
 * list is declared as ArrayList rather than List.
 */
package net.lannevio.gold.rusher.app.entity;

import java.util.ArrayList;

/**
 * One page of past signals.
 */
public class PastMessage {
    private int statusCode;
    private String message;
    private ArrayList<PastComment.PastBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PastComment.PastBean> getData() {
        return data;
    }
}
