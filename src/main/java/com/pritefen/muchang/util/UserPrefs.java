/*
 * Each public accessor passes a fixed key to one of four private helpers, which open the private
 * "user_prefs" file on every call. String keys and int keys are disjoint, so each key is always
 * read and written with the same type.
 */
package com.pritefen.muchang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in player's role and the last paid item, kept in the app's SharedPreferences. A
 * value never stored reads as "" or 0.
 */
public class UserPrefs {

    /**
     * The platform keeps one instance per file name, so repeated lookups share the same in-memory
     * values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // An unset key reads as "", so, for example, an unset role name is empty rather than null.
        return prefs(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // straight after sees the new value but a crash may lose it.
        prefs(context).edit().putString(key, value).apply();
    }

    private static int getInt(Context context, String key) {
        // An unset int reads as 0, so a missing value cannot be told apart from a stored 0.
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        // Same apply behaviour as putString: the value is visible at once and persisted later.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getUserName(Context context) {
        return getString(context, "UserName");
    }

    public static void setUserName(Context context, String value) {
        putString(context, "UserName", value);
    }

    public static String getPartyName(Context context) {
        return getString(context, "PartyName");
    }

    public static void setPartyName(Context context, String value) {
        putString(context, "PartyName", value);
    }

    public static String getRoleName(Context context) {
        return getString(context, "RoleName");
    }

    /**
     * This is the write that AppStart's run waits for; until it happens, the role name reads as
     * "".
     */
    public static void setRoleName(Context context, String value) {
        putString(context, "RoleName", value);
    }

    public static String getZoneName(Context context) {
        return getString(context, "ZoneName");
    }

    public static void setZoneName(Context context, String value) {
        putString(context, "ZoneName", value);
    }

    public static String getItemName(Context context) {
        return getString(context, "ItemName");
    }

    public static void setItemName(Context context, String value) {
        putString(context, "ItemName", value);
    }

    public static int getVip(Context context) {
        return getInt(context, "Vip");
    }

    public static void setVip(Context context, int value) {
        putInt(context, "Vip", value);
    }

    public static int getZoneId(Context context) {
        return getInt(context, "ZoneId");
    }

    public static void setZoneId(Context context, int value) {
        putInt(context, "ZoneId", value);
    }

    public static int getBalance(Context context) {
        return getInt(context, "Balance");
    }

    public static void setBalance(Context context, int value) {
        putInt(context, "Balance", value);
    }

    public static int getRoleLevelTime(Context context) {
        return getInt(context, "RoleLevelTime");
    }

    public static void setRoleLevelTime(Context context, int value) {
        putInt(context, "RoleLevelTime", value);
    }

    public static int getRoleCTime(Context context) {
        return getInt(context, "RoleCTime");
    }

    public static void setRoleCTime(Context context, int value) {
        putInt(context, "RoleCTime", value);
    }

    public static int getRoleLevel(Context context) {
        return getInt(context, "RoleLevel");
    }

    public static void setRoleLevel(Context context, int value) {
        putInt(context, "RoleLevel", value);
    }

    /**
     * Role ids share the int default, so 0 also means that no role is stored.
     */
    public static int getRoleId(Context context) {
        return getInt(context, "RoleId");
    }

    public static void setRoleId(Context context, int value) {
        putInt(context, "RoleId", value);
    }
}
