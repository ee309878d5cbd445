/*
 * Stand-in for the older platform's utilities (the channel SDK's internals, not rebuilt here): the
 * channel comes from the system property bdgame.channel.
 */
package com.duoku.platform.util;

public class Utils {

    public static String getChannel() {
        return System.getProperty("bdgame.channel", "local");
    }

    public static int getUidprefertype() {
        return 0;
    }
}
