/*
 * Stand-in for the login/pay SDK's init listener (the SDK is a sign-in and billing service that is
 * not rebuilt here).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String status, String value);
}
