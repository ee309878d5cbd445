/*
 * Stand-in for the login/pay SDK's pay listener (the SDK is a sign-in and billing service that is
 * not rebuilt here).
 */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    void onSuccess(String result);

    void onFailed(String reason);

    void onOderNo(String orderNo);
}
