/*
 * Stand-in for the channel SDK's in-process sign-in and pay (a sign-in and billing service, not
 * rebuilt here). A local user signs in, whose uid and name come from the system properties
 * bdgame.uid and bdgame.name; each payment answers unpaid unless a test's own call to
 * setPayApproved has approved them, and order queries answer from the orders it saw. The game
 * service is another app that is not here, so binding to it fails. Account screens are not here.
 */
package com.baidu.gamesdk.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.OrderStatus;
import com.baidu.platformsdk.PayOrderInfo;
import com.duoku.platform.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BDPHelper {

    private static final String TAG = "BDPHelper";
    private static BDPlatformUser loginUser;
    private static String accessToken = "";
    private static boolean payApproved;
    private static final Map<String, OrderStatus> orders = new HashMap<>();

    public static String getSDKVersion() {
        return "local";
    }

    public static void setChangeAccountListener(Activity activity, IResponse<Void> response) {
    }

    public static void startGameService(Context context) {
    }

    public static boolean bindGameService(Context context) {
        return false;
    }

    public static void unbindGameService(Context context) {
    }

    public static void login(Activity activity, IResponse<Void> responser) {
        BDPlatformUser user = new BDPlatformUser();
        user.setUid(System.getProperty("bdgame.uid", "20001"));
        user.setDisplayName(System.getProperty("bdgame.name", "player"));
        user.setUserType(BDPlatformUser.UserType.Baidu);
        loginUser = user;
        accessToken = UUID.randomUUID().toString();
        responser.onResponse(0, "login success", null);
    }

    public static boolean isLogined(Context context) {
        return loginUser != null;
    }

    public static String getLoginUid(Context context) {
        return loginUser == null ? "" : loginUser.getUid();
    }

    public static String getLoginAccessToken(Context context) {
        return accessToken;
    }

    public static BDPlatformUser getLoginUser(Context context) {
        return loginUser;
    }

    public static void logout(Context context) {
        loginUser = null;
        accessToken = "";
    }

    public static void destroy(Context context) {
        logout(context);
    }

    /** Only a test's own call approves payments; without it every payment answers unpaid. */
    public static void setPayApproved(boolean approved) {
        payApproved = approved;
    }

    public static boolean pay(Context context, PayOrderInfo orderInfo, String privateInfo,
            IResponse<PayOrderInfo> responser) {
        orders.put(orderInfo.getCooperatorOrderSerial(), payApproved ? OrderStatus.Paid : OrderStatus.Unpaid);
        responser.onResponse(payApproved ? 0 : -1, payApproved ? "paid" : "unpaid", orderInfo);
        return true;
    }

    public static boolean queryPayOrderStatus(Context context, String cpOrderSerial, IResponse<OrderStatus> responser) {
        OrderStatus status = orders.get(cpOrderSerial);
        responser.onResponse(status == null ? -1 : 0, status == null ? "unknown order" : "", status);
        return true;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** The local user has no real-name authentication: the state is 0. */
    public static boolean queryLoginUserAuthenticateState(Context context, IResponse<Integer> callback) {
        callback.onResponse(0, "", 0);
        return true;
    }

    public static void setTagRecorder(Context context, String eventId, Map<String, String> eventData) {
        Log.i(TAG, "onTag " + eventId + " " + eventData);
    }

    public static void modifyPassword(Context context) {
        Log.i(TAG, "modifyPassword: no account screens here");
    }

    public static boolean hasBindPhoneNum(Context context) {
        return false;
    }

    public static String getChannel(Context context) {
        return Utils.getChannel();
    }

    public static void enterRechargeHistory(Context context) {
        Log.i(TAG, "enterRechargeHistory: no account screens here");
    }

    public static void changeBindPhoneNum(Context context) {
        Log.i(TAG, "changeBindPhoneNum: no account screens here");
    }

    public static void bindPhoneNum(Context context) {
        Log.i(TAG, "bindPhoneNum: no account screens here");
    }
}
