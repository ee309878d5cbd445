/*
 * Stand-in for the login/pay SDK (a sign-in and billing service that is not rebuilt here). It signs
 * in a local SFOnlineUser, has no exit dialog, answers every payment unpaid unless a test's own
 * call to setPayApproved has approved them, and logs the role data the app reports. Its answers
 * come on the main thread.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {

    private static final String TAG = "SFOnlineHelper";
    private static SFOnlineLoginListener loginListener;
    private static boolean payApproved;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void onCreate(Activity activity, final SFOnlineInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResponse("success", "");
            }
        });
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, final Object customParams) {
        final SFOnlineUser user = new SFOnlineUser();
        post(new Runnable() {
            @Override
            public void run() {
                loginListener.onLoginSuccess(user, customParams);
            }
        });
    }

    public static void logout(Activity activity, final Object customParams) {
        post(new Runnable() {
            @Override
            public void run() {
                loginListener.onLogout(customParams);
            }
        });
    }

    public static void exit(Activity activity, final SFOnlineExitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onNoExiterProvide();
            }
        });
    }

    /** Only a test's own call approves payments; without it every payment answers unpaid. */
    public static void setPayApproved(boolean approved) {
        payApproved = approved;
    }

    public static void pay(Context context, int unitPrice, String itemName, int count, String callBackInfo,
            String callBackUrl, final SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + count + " x " + itemName + " at " + unitPrice);
        final boolean paid = payApproved;
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    String orderNo = UUID.randomUUID().toString();
                    listener.onOderNo(orderNo);
                    listener.onSuccess(orderNo);
                } else {
                    listener.onFailed("未支付");
                }
            }
        });
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " zoneId=" + zoneId + " zoneName=" + zoneName);
    }

    public static void setData(Context context, String key, String value) {
        Log.i(TAG, "setData [" + key + "] " + value);
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
