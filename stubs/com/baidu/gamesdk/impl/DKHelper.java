/*
 * Stand-in for the channel SDK's platform helper (the SDK's own internals, not rebuilt here). Its
 * screens, the float window, announcements and the exit dialog, are not here: init and the float
 * window's login step answer success, and exit goes straight to the game's exit.
 */
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.duoku.platform.DkExitListener;

public class DKHelper {

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> responser) {
        responser.onResponse(0, "init success", null);
    }

    public static void showSuspendWindowAfterLogin(Context context, IResponse<Void> responser) {
        if (responser != null) {
            responser.onResponse(0, "login success", null);
        }
    }

    public static void setSuspendWindowCallback(Activity activity, IResponse<Void> response) {
    }

    public static void destroy(Context context) {
    }

    public static void closeFloatWindow() {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void onGameExit(Activity activity, DkExitListener listener) {
        listener.exitGame();
    }
}
