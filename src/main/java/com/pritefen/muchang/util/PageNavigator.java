package com.pritefen.muchang.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs when a menu opens over the game page: the soft keyboard the page may have open is hidden,
 * so it does not cover the menu.
 */
public class PageNavigator {

    public static void onMenuAction(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is the window's, so the keyboard hides whichever view holds
        // focus; flag 0 hides it even if it was shown explicitly.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
