/*
 * Robolectric tests for SplashActivity, which at start requests READ_PHONE_STATE with request code
 * 1 and, after 3 s of looper time, starts I8GameMainActivity and finishes. The first test builds
 * the game screen from that same intent to check that it signs in and loads the game URL. The
 * second calls onRequestPermissionsResult directly, since Robolectric does not answer permission
 * requests, to check that only a denial shows a dialog.
 */
package com.pritefen.muchang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.pp.ygmc.baidu.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    @Test
    public void splashAsksForPhoneStateThenOpensTheSignedInGameScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PHONE_STATE, request.requestedPermissions);

        // Three simulated seconds cover the splash delay, after which the next started intent is
        // the game screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(I8GameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        I8GameMainActivity game = Robolectric.buildActivity(I8GameMainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        String url = shadowOf((WebView) game.findViewById(R.id.wv_home)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mc.farmgame.example/ygmc/login/index.go?cid=1&ver=1&appId=ygmc"));
    }

    @Test
    public void deniedPermissionShowsTheDialogAndGrantedShowsNone() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A grant shows no dialog. It is checked before the denial, so getLatestDialog is still
        // null at this point.
        splash.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());

        // An empty grant array counts as a denial, which shows the alert with this title and
        // message.
        splash.onRequestPermissionsResult(1, PHONE_STATE, new int[0]);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请求手机读取权限", dialog.getTitle());
        assertEquals("是否允许读取手机信息？", dialog.getMessage());
    }
}
