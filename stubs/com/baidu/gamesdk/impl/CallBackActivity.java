/*
 * Stand-in for the channel SDK's callback screen (the SDK's own internals, not rebuilt here): its
 * login signs in as BDPHelper does; its float view is a platform screen that is not here.
 */
package com.baidu.gamesdk.impl;

import android.app.Activity;

import com.baidu.gamesdk.IResponse;

public class CallBackActivity {

    public static void Login(Activity activity, String accountName, IResponse<Void> responser) {
        BDPHelper.login(activity, responser);
    }

    public static void showFloatView(Activity activity, int direction, String guide, String strCallback,
            IResponse<Void> responser) {
    }
}
