package com.pritefen.muchang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.pp.ygmc.baidu.R;
import com.pritefen.muchang.util.UserPrefs;

import gameserver.GameServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, not a test: `mvn -q test -Dtest=AppStart` runs the app under Robolectric, its
 * host here, from the launcher's SplashActivity, with the game-server stand-in answering the app's
 * http and https URLs, and prints what the game screen shows. The host's part only: launch, hand
 * on each activity the app starts, let time pass, and report page loads as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Where the game server sends a signed-in player's login page. */
    static final String HOME_URL = "https://mc.farmgame.example/ygmc/home/index.go";

    /** The stand-in's certificate, which the device trusts as its own part. */
    static final String KEYSTORE = "stubs/gameserver/api.game.example.p12";

    /**
     * Starts the game-server stand-in and points the JVM's http and https proxies at it, trusting
     * its certificate. The JVM reads the trust store at its first https connection, so this runs
     * before any MainActivity starts.
     */
    static GameServer startGameServer() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", GameServer.KEYSTORE_PASSWORD);
        // PKCS12 matches the .p12 file; the JVM's default store type may differ.
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        GameServer server = new GameServer("stubs/gameserver/roles.properties", KEYSTORE);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // http goes straight to the server's port; https uses a separate tunnel port, because
        // https through a proxy goes over CONNECT.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
        return server;
    }

    /** Lets time pass on the main thread until the app's background work shows, for up to 5 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit. A timeout returns quietly, so the caller sees a
        // missing result rather than an error.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Sleeping lets other threads progress; idling then runs whatever they posted to the
            // main thread.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The role fetch runs on its own thread; its last report to the SDK ends it. */
    static void awaitRoleReport() throws InterruptedException {
        waitFor(() -> ShadowLog.getLogsForTag("SFOnlineHelper").stream()
                .anyMatch(item -> item.msg.startsWith("setData [realnamereg]")));
    }

    /** Launches the app from the splash and hands on the game screen it starts, signed in. */
    static ActivityController<I8GameMainActivity> launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time pass before getNextStartedActivity is read, so the splash
        // must start the game screen within them.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityController<I8GameMainActivity> game = Robolectric.buildActivity(I8GameMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        return game;
    }

    /** The game server sends the player on to the home page, which the WebView then loads. */
    static void openHomePage(I8GameMainActivity game) {
        openLink(game, HOME_URL);
    }

    /** The page follows a link, and the WebView loads it, reporting the page's start and end. */
    static void openLink(I8GameMainActivity game, String url) {
        WebView webView = game.findViewById(R.id.wv_home);
        // The current page reports its load as finished before the link is followed.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        GameServer server = startGameServer();
        try {
            // Both launches run in one process, so the second starts with the prefs the first
            // stored.
            for (String launch : new String[] {"first launch", "next launch"}) {
                ActivityController<I8GameMainActivity> controller = launch();
                I8GameMainActivity game = controller.get();
                WebView webView = game.findViewById(R.id.wv_home);
                System.out.println(launch + ": game URL  " + shadowOf(webView).getLastLoadedUrl());
                openHomePage(game);
                // This waits, for up to 5 s, until a role name is stored before the title is read.
                waitFor(() -> !UserPrefs.getRoleName(RuntimeEnvironment.getApplication()).isEmpty());
                System.out.println(launch + ": title     " + ((TextView) game.findViewById(R.id.tv_wv)).getText());
                game.findViewById(R.id.iv_setting).performClick();
                // One second of looper time covers a 250 ms menu slide.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println(launch + ": side menu " + ((TextView) game.findViewById(R.id.tv_account)).getText()
                        + " | " + ((TextView) game.findViewById(R.id.tv_version)).getText());
                // The player quits from the side menu; the app closes.
                game.findViewById(R.id.tv_quit).performClick();
                shadowOf(getMainLooper()).idle();
                System.out.println(launch + ": quit, game screen closed: " + game.isFinishing());
                // Each launch's game screen is destroyed before the next launch starts.
                controller.destroy();
            }
        } finally {
            // The server stops even when a launch throws, which frees its ports.
            server.stop();
        }
    }
}
