/*
 * Stand-in for the login/pay SDK's login listener (the SDK is a sign-in and billing service that
 * is not rebuilt here).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String reason, Object customParams);

    void onLogout(Object customParams);
}
