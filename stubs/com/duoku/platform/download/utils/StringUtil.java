/*
 * Stand-in for the older platform's string helper (the channel SDK's internals, not rebuilt here).
 */
package com.duoku.platform.download.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
