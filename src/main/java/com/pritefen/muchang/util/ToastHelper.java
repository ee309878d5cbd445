package com.pritefen.muchang.util;

import android.content.Context;
import android.os.Handler;

/**
 * One shared helper; its handler runs posted work on the main thread, as the logout paths do for
 * the delayed re-login.
 */
public class ToastHelper {

    private static ToastHelper instance;
    private Handler handler;

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public synchronized Handler getHandler(Context context) {
        if (handler == null) {
            // Every context gives the same main looper, so which caller creates the handler makes
            // no difference.
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }
}
