/*
 * Robolectric tests drive MainActivity, the sign-in screen, against the local GameServer that is
 * started before and stopped after each test. startLogin builds the activity, drains the main
 * looper and waits for the role report, so every test begins after the role has been stored. The
 * tests then read the intent the activity started for I8GameMainActivity, the stored prefs and the
 * SFOnlineHelper log.
 */
package com.pritefen.muchang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.pp.ygmc.baidu.R;
import com.pritefen.muchang.util.UserPrefs;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private GameServer server;

    /** Started in each test, where Robolectric's security provider, Conscrypt, serves its TLS. */
    @Before
    public void startGameServer() throws Exception {
        server = AppStart.startGameServer();
    }

    @After
    public void stopGameServer() {
        server.stop();
    }

    /** Starts the login screen and waits for the role fetch its login starts, which reports last. */
    private MainActivity startLogin() throws InterruptedException {
        // setup() runs the lifecycle to resumed and visible, and idling then runs whatever the
        // activity posted.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Awaiting the report means the prefs are stored before any test reads them.
        AppStart.awaitRoleReport();
        return login;
    }

    @Test
    public void loginOpensTheGameScreenWithTheUsersExtras() throws Exception {
        MainActivity login = startLogin();
        Intent game = shadowOf(login).getNextStartedActivity();
        assertEquals(I8GameMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("ygmc", game.getStringExtra("appId"));
        assertEquals("local", game.getStringExtra("channelId"));
        assertEquals("10001", game.getStringExtra("openId"));
        // Only the sid's length is checked, since its value differs between sign-ins. As an extra
        // it is the raw 24-character token, not the URL-encoded form found in the game URL.
        assertEquals(24, game.getStringExtra("sid").length());
        assertEquals("farmer", game.getStringExtra("username"));
    }

    @Test
    public void loginButtonExitsThroughTheSdkAndLogoutLogsInAgainAfter200ms() throws Exception {
        MainActivity login = startLogin();
        // Taking the first game-screen intent here leaves only what the logout leads to for the
        // checks below.
        shadowOf(login).getNextStartedActivity();

        SFOnlineHelper.logout(login, "LoginOut");
        shadowOf(getMainLooper()).idle();
        assertEquals("账户登出", ShadowToast.getTextOfLatestToast());
        // Right after the logout there is no new intent yet; the new sign-in waits for 200 ms of
        // looper time.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(I8GameMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The login button exits through the SDK. The finish is posted, so it shows only after the
        // looper idles.
        login.findViewById(R.id.btn_account_login).performClick();
        assertFalse(login.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginFetchesStoresAndReportsTheRole() throws Exception {
        startLogin();
        assertEquals("快乐牧场主", UserPrefs.getUserName(app));
        assertEquals("一区", UserPrefs.getZoneName(app));
        assertEquals(1, UserPrefs.getZoneId(app));
        assertEquals(80001, UserPrefs.getRoleId(app));
        assertTrue(ShadowLog.getLogsForTag("SFOnlineHelper").stream().anyMatch(
                item -> item.msg.equals("setRoleData roleId=80001 roleName=快乐牧场主 roleLevel=12 zoneId=1 zoneName=一区")));
    }
}
