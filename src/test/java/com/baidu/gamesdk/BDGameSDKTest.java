/*
 * Checks the game SDK's static facade in two ways: in-process, before any service binds, and
 * through an IService that the test hands to the SDK's connection itself. initSdk runs
 * initApplication and then init before each test, and unbindService resets the binding and pay
 * approval afterwards. recorder turns every answer into a "code desc extra" string in one shared
 * list, so a test can compare whole sequences. Answers that the SDK posts to the main thread show
 * up only after the main looper is idled, which several tests check by asserting before and after.
 */
package com.baidu.gamesdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.baidu.gamesdk.impl.BDPHelper;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.aidl.BDPlatformUserAidl;
import com.baidu.platformsdk.aidl.GameSetting;
import com.baidu.platformsdk.aidl.IService;
import com.baidu.platformsdk.aidl.IServiceResponse;
import com.baidu.platformsdk.aidl.OrderInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BDGameSDKTest {

    private Activity activity;
    /**
     * Shared sink for every recorder; tests clear it to drop the init answer when they count from
     * zero.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Joins code, desc and, when non-null, extra with spaces; for example, code 0, desc "" and
     * extra "Paid" become "0  Paid", with two spaces.
     */
    private <T> IResponse<T> recorder() {
        return (code, desc, extra) -> answers.add(code + " " + desc + (extra == null ? "" : " " + extra));
    }

    /**
     * The app id, key, release domain and landscape orientation that init is given in every test.
     */
    private static BDGameSDKSetting setting() {
        BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(1001);
        setting.setAppKey("key");
        setting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        return setting;
    }

    /**
     * The serial varies per test so that order status can be queried by it; the other fields are
     * fixed so the service test can check that each one arrived.
     */
    private static PayOrderInfo order(String serial) {
        PayOrderInfo order = new PayOrderInfo();
        order.setCooperatorOrderSerial(serial);
        order.setProductName("金币");
        order.setTotalPriceCent(600);
        order.setRatio(10);
        order.setExtInfo("ext");
        order.setCpUid("cp-1");
        return order;
    }

    @Before
    public void initSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initApplication must come first; init throws without it, as
        // initNeedsInitApplicationFirst checks.
        BDGameSDK.initApplication(RuntimeEnvironment.getApplication());
        BDGameSDK.init(activity, setting(), recorder());
    }

    @After
    public void unbindService() {
        // The bound service lives in BDGameSDK's static fields and pay approval in BDPHelper's,
        // and both outlive the test instance; resetting them keeps one test's binding or approval
        // from reaching the next.
        BDGameSDK.conn.onServiceDisconnected(null);
        BDPHelper.setPayApproved(false);
    }

    @Test
    public void initNeedsInitApplicationFirst() {
        assertEquals("[0 init success]", answers.toString());
        // Clearing the static flag by reflection makes the SDK act as if initApplication had never
        // run, so init throws.
        ReflectionHelpers.setStaticField(BDGameSDK.class, "hasInitApplication", false);
        assertThrows(RuntimeException.class, () -> BDGameSDK.init(activity, setting(), recorder()));
    }

    @Test
    public void loginInProcessThenReadTheUserAndLogout() {
        answers.clear();
        // No service is bound, so login answers in-process and synchronously, before the call
        // returns.
        BDGameSDK.login(recorder());
        assertEquals("[0 login success]", answers.toString());
        assertTrue(BDGameSDK.isLogined());
        assertEquals("20001", BDGameSDK.getLoginUid());
        assertFalse(BDGameSDK.getLoginAccessToken().isEmpty());
        assertEquals(BDPlatformUser.UserType.Baidu, BDGameSDK.getLoginUser(activity).getUserType());

        BDGameSDK.logout();
        assertFalse(BDGameSDK.isLogined());
        assertEquals("", BDGameSDK.getLoginUid());
    }

    @Test
    public void payAnswersUnpaidUnlessApprovedAndOrderStatusFollows() {
        answers.clear();
        // pay's return value and its answer differ: pay returns true here while its answer, with
        // approval still off, is -1 unpaid.
        assertTrue(BDGameSDK.pay(order("o-1"), null, recorder()));
        BDPHelper.setPayApproved(true);
        BDGameSDK.pay(order("o-2"), null, recorder());
        assertTrue(answers.get(0), answers.get(0).startsWith("-1 unpaid"));
        assertTrue(answers.get(1), answers.get(1).startsWith("0 paid"));

        answers.clear();
        // Each status follows that serial's earlier answer: o-1 is Unpaid and o-2 is Paid, while
        // o-3 was never paid and gets -1. Both known statuses arrive as extra with an empty desc,
        // hence the double space.
        BDGameSDK.queryPayOrderStatus("o-1", recorder());
        BDGameSDK.queryPayOrderStatus("o-2", recorder());
        BDGameSDK.queryPayOrderStatus("o-3", recorder());
        assertEquals("[0  Unpaid, 0  Paid, -1 unknown order]", answers.toString());
    }

    /** The game service as a test plays it: it records what reaches it and answers each call. */
    private static class GameService extends IService.Stub {
        /**
         * Every call is recorded in arrival order, including calls that then fail.
         */
        final List<String> calls = new ArrayList<>();
        OrderInfo order;
        BDPlatformUserAidl user;
        /**
         * When set, every call records itself and then throws RemoteException, as a dead binder
         * would.
         */
        boolean failing;

        private void record(String call) throws RemoteException {
            calls.add(call);
            if (failing) {
                throw new RemoteException(call);
            }
        }

        @Override
        public void init(GameSetting gameSetting, IServiceResponse response) throws RemoteException {
            record("init");
            // The SDK's response to this answer is the second "login success" in bindService's
            // recorded answers.
            response.onResponse(0, "init", null);
        }

        @Override
        public boolean isLogined() throws RemoteException {
            record("isLogined");
            return true;
        }

        @Override
        public String getLoginUid() throws RemoteException {
            record("getLoginUid");
            return "remote-uid";
        }

        @Override
        public String getLoginAccessToken() throws RemoteException {
            record("getLoginAccessToken");
            return "remote-token";
        }

        @Override
        public void logout() throws RemoteException {
            record("logout");
        }

        @Override
        public void pay(OrderInfo orderInfo, String privateInfo, final IServiceResponse response) throws RemoteException {
            record("pay");
            order = orderInfo;
            // The answer comes from another thread, as a real binder call's would. Joining that
            // thread means the answer has already been given when pay returns, so any delay the
            // test sees comes from the SDK's own posting to the main thread.
            Thread binderThread = new Thread(() -> {
                try {
                    response.onResponse(0, "paid", null);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            });
            binderThread.start();
            try {
                binderThread.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void queryLoginUserAuthenticateState(IServiceResponse response) throws RemoteException {
            record("queryLoginUserAuthenticateState");
            // The state comes back as the string extra "2"; the test expects the SDK to hand the
            // game the number 2.
            response.onResponse(0, "state", "2");
        }

        @Override
        public void onTag(String eventId, String eventData) throws RemoteException {
            record("onTag " + eventId + " " + eventData);
        }

        @Override
        public BDPlatformUserAidl getLoginUser() throws RemoteException {
            record("getLoginUser");
            // This is null unless a test sets it, in which case getLoginUser sees no user.
            return user;
        }

        @Override
        public void modifyPassword() throws RemoteException {
            record("modifyPassword");
        }

        @Override
        public boolean hasBindPhoneNum() throws RemoteException {
            record("hasBindPhoneNum");
            return true;
        }

        @Override
        public void enterRechargeHistory() throws RemoteException {
            record("enterRechargeHistory");
        }

        @Override
        public void changeBindPhoneNum() throws RemoteException {
            record("changeBindPhoneNum");
        }

        @Override
        public void bindPhoneNum() throws RemoteException {
            record("bindPhoneNum");
        }

        @Override
        public void startDownloadGame(String name, String gamename, String gameid, String size, String url,
                String logouri) throws RemoteException {
            record("startDownloadGame " + gamename);
        }
    }

    /** Login binds the game service; here the test's own service is the one that connects. */
    private GameService bindService() {
        // login starts the bind; with no service connected yet, it also answers in-process.
        BDGameSDK.login(recorder());
        GameService service = new GameService();
        // Handing this binder directly to the SDK's static connection plays the part of the
        // system's bind callback.
        BDGameSDK.conn.onServiceConnected(null, service);
        return service;
    }

    @Test
    public void boundServiceGetsInitLoginAndTheAccountCalls() {
        GameService service = bindService();
        // Only init reaches the service on connect; login itself is not forwarded.
        assertEquals("[init]", service.calls.toString());
        // In-process first (the service is not bound yet), then through the service's init.
        assertEquals("[0 init success, 0 login success, 0 login success]", answers.toString());
        assertTrue(BDGameSDK.isServiceConnected);

        assertTrue(BDGameSDK.isLogined());
        assertEquals("remote-uid", BDGameSDK.getLoginUid());
        assertEquals("remote-token", BDGameSDK.getLoginAccessToken());
        BDGameSDK.logout();
        BDGameSDK.modifyPassword(activity);
        assertTrue(BDGameSDK.hasBindPhoneNum(activity));
        BDGameSDK.enterRechargeHistory(activity);
        BDGameSDK.changeBindPhoneNum(activity);
        BDGameSDK.bindPhoneNum(activity);
        BDGameSDK.downLoad("farm.apk", "阳光牧场", "7", "20MB", "http://dl.farmgame.example/farm.apk", "http://dl.farmgame.example/logo.png");
        // Each account call reaches the service exactly once and in call order; downLoad is
        // recorded by its game name.
        assertEquals("[init, isLogined, getLoginUid, getLoginAccessToken, logout, modifyPassword, hasBindPhoneNum, "
                + "enterRechargeHistory, changeBindPhoneNum, bindPhoneNum, startDownloadGame 阳光牧场]",
                service.calls.toString());

        // Only a binder that is a local IService is taken; any other falls back to the in-process SDK.
        BDGameSDK.conn.onServiceConnected(null, new android.os.Binder());
        // The earlier service reference is replaced, so mIService is null rather than still
        // holding the test's service.
        assertNull(BDGameSDK.mIService);
    }

    @Test
    public void servicePayCopiesTheOrderAndAnswersOnTheUiThread() {
        GameService service = bindService();
        List<Boolean> onUiThread = new ArrayList<>();
        // The callback records true only for code 0 delivered on the main looper.
        assertTrue(BDGameSDK.pay(order("o-9"), "private", (code, desc, extra) ->
                onUiThread.add(code == 0 && Looper.myLooper() == Looper.getMainLooper())));
        // Each PayOrderInfo field arrives unchanged in the service's OrderInfo.
        assertEquals("o-9", service.order.getCooperatorOrderSerial());
        assertEquals("金币", service.order.getProductName());
        assertEquals(600, service.order.getTotalPriceCent());
        assertEquals(10, service.order.getRatio());
        assertEquals("ext", service.order.getExtInfo());
        assertEquals("cp-1", service.order.getCpUid());
        // Although the service answered before pay returned, the SDK has only posted the answer;
        // idling the main looper delivers it.
        assertTrue(onUiThread.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals("[true]", onUiThread.toString());

        List<Integer> states = new ArrayList<>();
        // The same posting applies here: the state is delivered only once the looper idles.
        assertTrue(BDGameSDK.queryLoginUserAuthenticateState(activity, (code, desc, state) -> states.add(state)));
        shadowOf(getMainLooper()).idle();
        assertEquals("[2]", states.toString());
    }

    @Test
    public void serviceUserTypesTagsAndRemoteFailures() throws Exception {
        GameService service = bindService();
        service.user = new BDPlatformUserAidl();
        service.user.setUid("u-7");
        // The index is the service's type code: 0 is Unknown, 1 Baidu, 2 Duoku, 3 _91, and 4,
        // outside the known codes, is Unknown again.
        BDPlatformUser.UserType[] expected = {BDPlatformUser.UserType.Unknown, BDPlatformUser.UserType.Baidu,
                BDPlatformUser.UserType.Duoku, BDPlatformUser.UserType._91, BDPlatformUser.UserType.Unknown};
        for (int type = 0; type < expected.length; type++) {
            service.user.setType(type);
            BDPlatformUser user = BDGameSDK.getLoginUser(activity);
            assertEquals(expected[type], user.getUserType());
            assertEquals("u-7", user.getUid());
        }
        service.user = null;
        // A null user from the service gives null here, not an empty user.
        assertNull(BDGameSDK.getLoginUser(activity));

        // LinkedHashMap fixes the entry order, so the JSON array can be checked by index.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("level", "12");
        event.put("zone", "一区");
        BDGameSDK.onTag("levelup", event);
        String tag = service.calls.get(service.calls.size() - 1);
        // The tag data arrives as a JSON array of key/value objects, one per map entry, in map
        // order.
        JSONArray json = new JSONArray(tag.substring("onTag levelup ".length()));
        assertEquals(2, json.length());
        assertEquals("level", json.getJSONObject(0).getString("key"));
        assertEquals("12", json.getJSONObject(0).getString("value"));
        assertEquals("一区", json.getJSONObject(1).getString("value"));

        service.failing = true;
        // With every remote call throwing, the SDK returns fixed fallbacks: false, "loginUid
        // error" and "AccessToken error".
        assertFalse(BDGameSDK.isLogined());
        assertEquals("loginUid error", BDGameSDK.getLoginUid());
        assertEquals("AccessToken error", BDGameSDK.getLoginAccessToken());
        assertFalse(BDGameSDK.hasBindPhoneNum(activity));
        // The user object is still returned, unfilled.
        assertNull(BDGameSDK.getLoginUser(activity).getUid());
    }

    @Test
    public void downLoadNeedsAllSixArguments() {
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty size skips the download entirely; with it filled in, one request reaches
        // DownloadManager.
        BDGameSDK.downLoad("farm.apk", "阳光牧场", "7", "", "http://dl.farmgame.example/farm.apk", "logo");
        assertEquals(0, shadowOf(downloads).getRequestCount());
        BDGameSDK.downLoad("farm.apk", "阳光牧场", "7", "20MB", "http://dl.farmgame.example/farm.apk", "logo");
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void changeAccountAnswersTheGamesListener() {
        answers.clear();
        // The answer goes to the listener registered here and arrives only once the main looper
        // runs; the SDK is logged in afterwards.
        BDGameSDK.setSuspendWindowChangeAccountListener(activity, recorder());
        BDGameSDK.changeAccount();
        shadowOf(getMainLooper()).idle();
        assertEquals("[0 login success]", answers.toString());
        assertTrue(BDGameSDK.isLogined());
    }

    @Test
    public void gameExitCallsTheListenerBeforeDestroy() {
        BDGameSDK.login(recorder());
        List<Boolean> loggedInAtExit = new ArrayList<>();
        // The exit listener runs while the player is still logged in; gameExit clears the login
        // state only after the listener returns.
        BDGameSDK.gameExit(activity, () -> loggedInAtExit.add(BDGameSDK.isLogined()));
        assertEquals("[true]", loggedInAtExit.toString());
        assertFalse(BDGameSDK.isLogined());
    }
}
