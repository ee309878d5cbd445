/*
 * Stand-in for the channel SDK's constants (the SDK's own internals, not rebuilt here): the older
 * platform's app id and key, as the game gives them.
 */
package com.baidu.gamesdk.impl;

public class Constant {
    public static String oldDKAppid;
    public static String oldDKAppkey;
}
