/*
 * Category keys for notices, compared as exact strings; values such as "performanceststis" must
 * stay spelled exactly as they are to match.
 */
package net.lannevio.gold.rusher.app.util;

public class MessageTypes {

    //通告的类别
    public static final String ME_ACCOUNT = "meaccount";
    public static final String NEWS_MESSAGE = "newsmessage";
    public static final String PERFORMANCE_STATS = "performanceststis";
    public static final String PAST_MESSAGE = "thepastmessage";
}
