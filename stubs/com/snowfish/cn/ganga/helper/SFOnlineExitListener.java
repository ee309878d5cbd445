/*
 * Stand-in for the login/pay SDK's exit listener (the SDK is a sign-in and billing service that is
 * not rebuilt here).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onNoExiterProvide();

    void onSDKExit(boolean isExit);
}
