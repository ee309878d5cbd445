/*
 * Reads whether there is a navigation bar, and its height, from the platform's own resources,
 * looked up by name at runtime.
 */
package com.pritefen.muchang.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The device's on-screen navigation bar, as the system resources describe it.
 */
public class NavBarHelper {

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, which reads as no bar here and as height 0
        // below.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
