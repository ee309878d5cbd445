/*
 * Stand-in for the older platform's update check (the channel SDK's internals, not rebuilt here):
 * there is no update server here, so it reports no update.
 */
package com.duoku.platform.update;

import android.app.Activity;

public class UpdateModel {

    private final CheckUpdateCallBack callBack;

    public UpdateModel(Activity activity, CheckUpdateCallBack callBack) {
        this.callBack = callBack;
    }

    public void check() {
        callBack.onCheckResult(false);
    }
}
