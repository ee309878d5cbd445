/*
 * Stand-in for the channel SDK's context (the SDK's own internals, not rebuilt here): it keeps the
 * app context. There is no SDK server here, so the app key and the session listener go nowhere.
 */
package com.baidu.gamesdk.impl;

import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.IResponse;

public class SDKContext {

    private static final SDKContext INSTANCE = new SDKContext();
    private Context appContext;

    public static void initApplication(Application application) {
        INSTANCE.appContext = application.getApplicationContext();
    }

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public void init(String appKey) {
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setSessionInvalidListener(IResponse<Void> listener) {
    }

    public void destroy() {
    }
}
