/*
 * Stand-in for the login/pay SDK's signed-in user (the SDK is a sign-in and billing service that
 * is not rebuilt here). Its fields come from the system properties sfonline.productCode,
 * sfonline.channelId, sfonline.channelUserId and sfonline.userName, with plain defaults; each
 * sign-in gets a new token.
 */
package com.snowfish.cn.ganga.helper;

import java.security.SecureRandom;
import java.util.Base64;

public class SFOnlineUser {

    private final String productCode = System.getProperty("sfonline.productCode", "ygmc");
    private final String channelId = System.getProperty("sfonline.channelId", "local");
    private final String channelUserId = System.getProperty("sfonline.channelUserId", "10001");
    private final String userName = System.getProperty("sfonline.userName", "farmer");
    private final String token;

    SFOnlineUser() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        token = Base64.getEncoder().encodeToString(bytes);
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
