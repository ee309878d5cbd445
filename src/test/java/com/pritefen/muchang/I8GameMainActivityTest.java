/*
 * Robolectric tests drive I8GameMainActivity, the screen that hosts the game in a WebView, against
 * a local GameServer that each test starts before it runs and stops after. Most tests begin with
 * startGame, which runs the activity to resumed and drains the main looper so the game URL has
 * been asked for. The helpers then read the WebView's last requested URL, view visibility,
 * TextView text and the messages logged under the SFOnlineHelper tag, which is where the SDK
 * reports are read. Timed behaviour is checked by advancing the main looper's clock with idleFor
 * instead of sleeping.
 */
package com.pritefen.muchang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pp.ygmc.baidu.R;
import com.pritefen.muchang.util.UserPrefs;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import gameserver.GameServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class I8GameMainActivityTest {

    /**
     * Channel id that the unpaid-order test puts in the sfonline.channelId system property; under
     * it the test expects an approved payment to load the success URL passed to payBtn.
     */
    private static final String SPECIAL_PAY_CHANNEL = "5F85C1433E8964B1";
    /**
     * Local game server for the current test, set in the Before hook and stopped in the After
     * hook; the role data the activity fetches comes from it.
     */
    private GameServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by startGame; a test that skips startGame must not touch this field or webView.
     */
    private I8GameMainActivity game;
    private WebView webView;

    /** Started in each test, where Robolectric's security provider, Conscrypt, serves its TLS. */
    @Before
    public void startGameServer() throws Exception {
        server = AppStart.startGameServer();
    }

    @After
    public void resetStandIns() {
        // Stopping the server frees its port for the next test's server.
        server.stop();
        // The approval flag is static, so a payment test that sets it true would otherwise leave
        // later tests' payments approved.
        SFOnlineHelper.setPayApproved(false);
        // Only the unpaid-order test sets this property; clearing it keeps later activities off
        // that channel.
        System.clearProperty("sfonline.channelId");
    }

    private void startGame() {
        // setup() runs create, start, postCreate, resume and visible, so the layout exists before
        // findViewById.
        game = Robolectric.buildActivity(I8GameMainActivity.class).setup().get();
        // Idling runs whatever the activity posted during those lifecycle steps, such as the first
        // load of the game URL.
        shadowOf(getMainLooper()).idle();
        webView = game.findViewById(R.id.wv_home);
    }

    private String lastLoadedUrl() {
        // The shadow records loadUrl calls instead of loading pages, so this is the last URL the
        // activity asked for, not a page that finished loading.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private int visibility(int id) {
        return game.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private List<String> sdkReports() {
        // Only messages with this tag are kept, so lines logged under other tags, such as
        // BDPHelper's onTag lines, are left out.
        return ShadowLog.getLogsForTag("SFOnlineHelper").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private void clickAndSettle(int id) {
        game.findViewById(id).performClick();
        // One second of simulated time lets delayed or animated work started by the click finish
        // before the test checks state such as isMenuShowing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loginHidesTheBackgroundAndLoadsTheGameUrlWithTheSidEncoded() {
        startGame();
        assertEquals(View.GONE, visibility(R.id.iv_bg));
        // The pattern pins every query parameter and its order. Only the sid is captured, because
        // it differs between sign-ins and is checked separately.
        Matcher url = Pattern.compile("https://mc\\.farmgame\\.example/ygmc/login/index\\.go\\?cid=1&ver=1&appId=ygmc"
                + "&channelId=local&openId=10001&sid=([^&]+)&username=farmer").matcher(lastLoadedUrl());
        assertTrue(lastLoadedUrl(), url.matches());
        // The stand-in's tokens are Base64, ending in "=="; the sid carries them URL-encoded.
        String sid = url.group(1);
        assertTrue(sid, sid.endsWith("%3D%3D"));
        // Decoding turns each %3D back into '=', so the encoded sid is longer than 24 characters
        // but decodes to exactly 24. A 24-character Base64 string ending in '==' encodes 16 bytes.
        assertEquals(24, URLDecoder.decode(sid, StandardCharsets.UTF_8).length());
    }

    @Test
    public void homePageFetchesTheRoleStoresItAndReportsIt() throws Exception {
        startGame();
        // The prefs are read only after awaitRoleReport returns, since opening the home page leads
        // to the role being fetched, stored and reported.
        AppStart.openHomePage(game);
        AppStart.awaitRoleReport();

        // Every stored field is checked, including large numbers such as 1760000000 for the level
        // time, so a key the parser skips shows up as its default.
        assertEquals("快乐牧场主", UserPrefs.getUserName(app));
        assertEquals("快乐牧场主", UserPrefs.getRoleName(app));
        assertEquals("青草帮", UserPrefs.getPartyName(app));
        assertEquals("一区", UserPrefs.getZoneName(app));
        assertEquals(3, UserPrefs.getVip(app));
        assertEquals(1, UserPrefs.getZoneId(app));
        assertEquals(520, UserPrefs.getBalance(app));
        assertEquals(1760000000, UserPrefs.getRoleLevelTime(app));
        assertEquals(1750000000, UserPrefs.getRoleCTime(app));
        assertEquals(12, UserPrefs.getRoleLevel(app));
        assertEquals(80001, UserPrefs.getRoleId(app));

        // setRoleData must appear with the role's id, name, level and zone, and setData must
        // appear for each of the four keys, each carrying the role as JSON with the balance as the
        // string "520".
        List<String> reports = sdkReports();
        assertTrue(reports.toString(),
                reports.contains("setRoleData roleId=80001 roleName=快乐牧场主 roleLevel=12 zoneId=1 zoneName=一区"));
        for (String key : new String[] {"enterServer", "createrole", "levelup", "realnamereg"}) {
            assertTrue(key, reports.stream().anyMatch(msg -> msg.startsWith("setData [" + key + "] {")
                    && msg.contains("\"roleName\":\"快乐牧场主\"") && msg.contains("\"balance\":\"520\"")));
        }
    }

    /**
     * A 404 and a role that lacks required keys must both leave the existing prefs untouched and
     * report nothing.
     */
    @Test
    public void aFailedRoleFetchLeavesThePrefsAsTheyWere() throws Exception {
        startGame();
        UserPrefs.setUserName(app, "老玩家");
        UserPrefs.setRoleId(app, 7);

        // An unknown openId: the game server answers 404.
        game.fetchRoleInfo("http://mc.farmgame.example/ygmc/login/sdkGetUserInfo.go?openId=nobody");

        // A role that lacks keys.
        File data = File.createTempFile("roles", ".properties");
        // The role for 20001 has only partyName and vip; the asserts below expect the fetch to
        // reject it as a whole rather than store these two.
        Files.write(data.toPath(), "20001={\"partyName\":\"p\",\"vip\":1}".getBytes(StandardCharsets.UTF_8));
        // A second server, with the same keystore as the main one, serves only this data file on
        // its own port.
        GameServer partial = new GameServer(data.getPath(), AppStart.KEYSTORE);
        try {
            game.fetchRoleInfo("http://127.0.0.1:" + partial.getPort() + "/ygmc/login/sdkGetUserInfo.go?openId=20001");
        } finally {
            // Stopped and deleted in finally, so a throwing fetch does not leave the port open or
            // the temp file behind.
            partial.stop();
            data.delete();
        }

        assertEquals("老玩家", UserPrefs.getUserName(app));
        // Empty string and 0 are the getters' defaults: the partial role's "p" and 1 were not
        // written.
        assertEquals("", UserPrefs.getPartyName(app));
        assertEquals(0, UserPrefs.getVip(app));
        assertEquals(7, UserPrefs.getRoleId(app));
        assertFalse(sdkReports().stream().anyMatch(msg -> msg.startsWith("setRoleData")));
    }

    /**
     * The test calls the WebView's clients directly, since Robolectric's WebView neither loads
     * pages nor calls its clients on its own.
     */
    @Test
    public void pageHandling() throws Exception {
        startGame();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        String gameUrl = lastLoadedUrl();

        // Payment apps' links go out to the system; the page stays.
        for (String link : new String[] {"weixin://wap/pay?a=1", "alipays://platformapi/startapp", "mqqapi://forward/url"}) {
            // true means the app handled the link itself: it starts an ACTION_VIEW intent for the
            // link and leaves the WebView on the game URL.
            assertTrue(client.shouldOverrideUrlLoading(webView, link));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own link's intent.
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(link), intent.getData());
            assertEquals(gameUrl, lastLoadedUrl());
        }
        // Other links load in the view, with a Referer header.
        String shop = "http://mc.farmgame.example/ygmc/shop/list.go";
        // For this http link the client also returns true, but it loads the URL in the view with
        // the URL itself as the Referer header, and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, shop));
        assertEquals(shop, lastLoadedUrl());
        assertEquals(shop, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(shadowOf(game).getNextStartedActivity());

        // The title is cut to 10 characters; offline it is the app's name.
        chrome.onReceivedTitle(webView, webView.getTitle());
        assertEquals(shop.substring(0, 10) + "...", text(R.id.tv_wv));
        // A null active network makes the activity treat the device as offline, so the next title
        // falls back to the app's name.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        chrome.onReceivedTitle(webView, webView.getTitle());
        assertEquals("阳光牧场", text(R.id.tv_wv));

        // The progress bar shows until 100.
        ProgressBar progressBar = game.findViewById(R.id.wv_progressBar);
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        // The back button shows while the view can go back; the home page clears the history.
        shadowOf(webView).pushEntryToHistory(gameUrl);
        shadowOf(webView).pushEntryToHistory(shop);
        client.onPageFinished(webView, shop);
        assertEquals(View.VISIBLE, visibility(R.id.iv_wv_head_back));
        game.findViewById(R.id.iv_wv_head_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // The test then waits for a role report, since finishing the home page leads to one.
        client.onPageFinished(webView, AppStart.HOME_URL);
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertEquals(View.GONE, visibility(R.id.iv_wv_head_back));
        AppStart.awaitRoleReport();

        // A file input opens the system chooser; its result reaches the page.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // createIntent returns the chooser intent so the test can later deliver a result for that
        // same intent.
        assertTrue(chrome.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return chooser;
            }
        }));
        // The activity starts the chooser for a result with request code 100, and receiveResult
        // below routes the result back to it.
        assertEquals(100, shadowOf(game).getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        // Robolectric has no WebView provider: the host's part, parsing the chooser's result, is played here.
        ClassLoader loader = getClass().getClassLoader();
        // FileChooserParams.parseResult goes through WebViewFactory's provider statics. This proxy
        // returns the result intent's data for RESULT_OK and null for any other code, and the
        // provider proxy returns these statics for getStatics and null for every other call.
        Object statics = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> resultCode(args) == Activity.RESULT_OK ? new Uri[] {((Intent) args[1]).getData()} : null);
        Object provider = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.class},
                (proxy, method, args) -> "getStatics".equals(method.getName()) ? statics : null);
        // sProviderInstance is the cached provider, so setting it makes the framework use the
        // proxy instead of loading a real one; the finally clears it so later tests see no
        // provider.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", provider);
        try {
            shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        }
        // The picked Uri reaches the page's callback, and the activity has cleared its stored
        // callback.
        assertEquals(picked, chosen[0][0]);
        assertNull(game.fileChooserCallback);
    }

    private static int resultCode(Object[] args) {
        // For parseFileChooserResult, args[0] is the result code, boxed as Integer.
        return (Integer) args[0];
    }

    /**
     * Robolectric records popups on the application's shadow, so the latest PopupWindow is the
     * menu the open button just showed, and each item click must dismiss it.
     */
    @Test
    public void popupMenuReloadsTheGameUrlOrThePage() {
        startGame();
        String gameUrl = lastLoadedUrl();
        // Moving the view to another URL first lets the test tell a reload of the game URL apart
        // from the view staying where it was.
        webView.loadUrl("http://mc.farmgame.example/ygmc/shop/list.go");

        game.findViewById(R.id.iv_wv_open).performClick();
        PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_home_home).performClick();
        assertEquals(gameUrl, lastLoadedUrl());
        assertFalse(popup.isShowing());

        game.findViewById(R.id.iv_wv_open).performClick();
        popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        // Refresh reloads the current page instead of loading a URL, as the shadow's reload count
        // shows.
        popup.getContentView().findViewById(R.id.tv_home_refresh).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(popup.isShowing());
    }

    @Test
    public void settingsButtonTogglesTheSideMenu() {
        // The name is stored before startGame so the side menu shows it as the account.
        UserPrefs.setUserName(app, "老玩家");
        startGame();
        View home = game.findViewById(R.id.ll_home_all);

        clickAndSettle(R.id.iv_setting);
        assertTrue(I8GameMainActivity.slidingMenu.isMenuShowing());
        // Opening the menu fades the home layout below 0.7 alpha; closing it brings the alpha back
        // to 1, within 0.01.
        assertTrue(String.valueOf(home.getAlpha()), home.getAlpha() < 0.7f);
        assertEquals("老玩家", text(R.id.tv_account));
        assertEquals("阳光牧场 1.0", text(R.id.tv_version));

        clickAndSettle(R.id.iv_setting);
        assertFalse(I8GameMainActivity.slidingMenu.isMenuShowing());
        assertEquals(1f, home.getAlpha(), 0.01f);
    }

    /**
     * The sign-in after the exit is delayed on the main looper. At 1.9 s after the click the
     * background is shown again and the old URL is still current, and by 2.1 s a new game URL has
     * loaded.
     */
    @Test
    public void exitAccountLogsOutThenLogsInAgainAfterTwoSeconds() {
        startGame();
        String firstUrl = lastLoadedUrl();
        clickAndSettle(R.id.iv_setting);

        game.findViewById(R.id.tv_exit_account).performClick();
        // The account text is cleared on the click itself, before any delayed work runs.
        assertEquals("", text(R.id.tv_account));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(I8GameMainActivity.slidingMenu.isMenuShowing());
        assertEquals(View.VISIBLE, visibility(R.id.iv_bg));
        assertEquals(firstUrl, lastLoadedUrl());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, visibility(R.id.iv_bg));
        assertNotEquals(firstUrl, lastLoadedUrl());
        // The openId is again 10001 but the URL has changed, so the new sign-in's sid differs from
        // the first.
        assertTrue(lastLoadedUrl().contains("&openId=10001&sid="));
    }

    @Test
    public void quitReportsTheStoredRoleAndTheExitBroadcastClosesTheGameScreen() {
        // The prefs are set before startGame so the exit report reads this stored role, including
        // the item name as gamemoneyname.
        UserPrefs.setRoleName(app, "快乐牧场主");
        UserPrefs.setRoleId(app, 80001);
        UserPrefs.setItemName(app, "金币");
        startGame();
        clickAndSettle(R.id.iv_setting);

        game.findViewById(R.id.tv_quit).performClick();
        assertTrue(sdkReports().stream().anyMatch(msg -> msg.startsWith("setData [exitServer] {")
                && msg.contains("\"roleId\":\"80001\"") && msg.contains("\"roleName\":\"快乐牧场主\"")
                && msg.contains("\"gamemoneyname\":\"金币\"")));
        // The activity does not finish on the click; it finishes only once the main looper runs
        // the posted work, which the idle call below does.
        assertFalse(game.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    /**
     * With payments approved, payBtn from a page on the game's site stores the item name and loads
     * the recharge result page for openId 10001 with the back button hidden; from an outside site
     * nothing changes.
     */
    @Test
    public void paidOrderLoadsTheRechargeResultPage() {
        startGame();
        SFOnlineHelper.setPayApproved(true);
        // openLink first puts the WebView on a given page, so the page that asks for payment can
        // be set.
        AppStart.openLink(game, "https://mc.farmgame.example/ygmc/shop/list.go");
        // payBtn is called directly, the way the page would call it through the bridge.
        game.payBtn(600, "金币", 1, "order-1", "http://mc.farmgame.example/pay/notify.go",
                "http://mc.farmgame.example/pay/success.go");
        // Idling first, so any work that payBtn posted has run before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals("金币", UserPrefs.getItemName(app));
        assertEquals("https://homeapi.farmgame.example/homeapi/recharge/rechargeSuc.do?openId=10001", lastLoadedUrl());
        assertEquals(View.GONE, visibility(R.id.iv_wv_head_back));

        // A link to an outside site: its page gets no payment through the bridge.
        String outside = "https://www.outside.example/";
        AppStart.openLink(game, outside);
        game.payBtn(100, "银币", 1, "order-2", "https://www.outside.example/notify", outside);
        shadowOf(getMainLooper()).idle();
        // This is still the first order's item name, so the outside page's payment was not taken.
        assertEquals("金币", UserPrefs.getItemName(app));
        assertEquals(outside, lastLoadedUrl());
    }

    /**
     * Under the special channel, an unpaid answer shows a toast and keeps the shop page. An
     * approved answer loads the success URL passed to payBtn, and backGameBtn later loads that URL
     * again.
     */
    @Test
    public void unpaidOrderToastsAndTheSpecialChannelLoadsItsSuccessUrl() {
        System.setProperty("sfonline.channelId", SPECIAL_PAY_CHANNEL);
        startGame();
        String shop = "https://mc.farmgame.example/ygmc/shop/list.go";
        AppStart.openLink(game, shop);
        String successUrl = "http://mc.farmgame.example/pay/success.go";

        game.payBtn(600, "金币", 1, "order-1", "http://mc.farmgame.example/pay/notify.go", successUrl);
        shadowOf(getMainLooper()).idle();
        assertEquals("失败：未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(shop, lastLoadedUrl());

        // Approval is static and process-wide; the After hook resets it.
        SFOnlineHelper.setPayApproved(true);
        game.payBtn(600, "金币", 1, "order-2", "http://mc.farmgame.example/pay/notify.go", successUrl);
        shadowOf(getMainLooper()).idle();
        assertEquals(successUrl, lastLoadedUrl());

        // The page's way back to the game loads the stored success URL.
        webView.loadUrl(shop);
        game.backGameBtn();
        // The success URL comes from the approved payment, not from the page now loaded.
        assertEquals(successUrl, lastLoadedUrl());
    }

    /**
     * Back presses are handled in order: an open menu closes first, then the WebView goes back
     * through its history, and only with no history left does a press show a toast and need a
     * second press to finish.
     */
    @Test
    public void backKeyClosesTheMenuThenGoesBackThenExitsOnASecondPress() {
        startGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        clickAndSettle(R.id.iv_setting);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(I8GameMainActivity.slidingMenu.isMenuShowing());

        // The shadow's canGoBack is set directly here, not built from history entries.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).setCanGoBack(false);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Idling after the first press shows that the toast alone does not finish the activity.
        shadowOf(getMainLooper()).idle();
        assertFalse(game.isFinishing());
        // The second press comes with no simulated time passed since the first.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
