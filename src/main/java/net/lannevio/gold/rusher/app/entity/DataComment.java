/*
 * Holds a reply's status, message and list of Comment rows. Each row gives the commenter's image
 * and name, a time string and the text.
 */
package net.lannevio.gold.rusher.app.entity;

import java.util.List;

/**
 * One page of the comments, praises or shares of a past signal.
 */
public class DataComment {
    private int statusCode;
    private String message;
    /**
     * The field has no initializer, so it is null until filled. Nothing here replaces a missing
     * list with an empty one.
     */
    private List<Comment> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Comment> getData() {
        return data;
    }

    public static class Comment {
        private String userImg;
        private String userName;
        /**
         * Kept as the server's string; this class does no date parsing.
         */
        private String regTime;
        private String content;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getContent() {
            return content;
        }
    }
}
