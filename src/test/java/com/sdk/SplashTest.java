/*
 * Covers the launch path through SplashActivity. It checks the permission request and the
 * app-settings detour when phone state is denied. It checks that a failed splash ad or ad init
 * still reaches MainActivity, and it checks the awake splash shown after returning from the
 * background.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void grantedLaunchShowsTheSplashAdThenTheGame() throws Exception {
        Host host = new Host().launch(true);
        SplashActivity splash = host.splash.get();
        // Both permissions are requested together, phone state first.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // Back returns true during the splash, so it is consumed there.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The operate centre's first log shows the config the app built: game key, app label and
        // orientation.
        assertEquals("init gameKey=100001 gameName=游戏 orientation=1", ShadowLog.getLogsForTag("operate").get(0).msg);
        assertNotNull(Host.find(splash.getWindow().getDecorView(), "开屏广告"));
        Host.idle(4000);
        // At 4000 ms nothing has started yet. toMain idles a further 6000 ms, and by then the game
        // has been opened.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        host.toMain();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), host.main.get().getIntent().getComponent().getClassName());
        // Manager keeps the MainActivity that the splash opened.
        assertSame(host.main.get(), Manager.Instance().mainActivity());
    }

    @Test
    public void deniedPhoneStateShowsTheSettingsPageAndTheReturnStartsOrLeaves() throws Exception {
        Host host = new Host().launch(false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK运行必须的READ_PHONE_STATE权限"));
        Intent settings = shadowOf(host.splash.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Denial shows a toast and opens the app-details settings for package com.sdk.
        assertEquals("package:com.sdk", settings.getDataString());
        shadowOf(host.splash.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Coming back from settings still without the permission finishes the splash.
        assertTrue(host.splash.get().isFinishing());

        host = new Host().launch(false);
        settings = shadowOf(host.splash.get()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // When the permission is granted while in settings, the return goes on to the game, and ad
        // init succeeds.
        shadowOf(host.splash.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        host.toMain();
        assertTrue(Host.logs().contains("init onSucceed"));
    }

    @Test
    public void aFailedSplashAdOrAdSdkStillOpensTheGame() throws Exception {
        Host.meta().putString("splash_key", "");
        new Host().launch(true).toMain();
        Host.meta().remove("app_id");
        // toMain throws if the splash opened nothing, so both failing launches still reach
        // MainActivity.
        new Host().launch(true).toMain();
        assertTrue(Host.logs().contains("Splash|onSplashLoadFailed = position id is empty"));
        assertTrue(Host.logs().contains("init onFailed = app id is empty"));
    }

    @Test
    public void backAfterTenSecondsShowsTheAwakeSplashOnly() throws Exception {
        Host host = new Host().launch(true).toMain();
        host.main.pause().stop();
        Host.idle(9000);
        host.main.restart().resume();
        Host.idle(1000);
        // A 9 second absence shows nothing on return.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        host.main.pause().stop();
        Host.idle(10000);
        host.main.restart().resume();
        Host.idle(400);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After a 10 second absence the awake splash starts between 400 and 500 ms after resume.
        // It comes from the application context, hence FLAG_ACTIVITY_NEW_TASK.
        Host.idle(100);
        Intent awake = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("AwakeAd", awake.getStringExtra("Type"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, awake.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, awake).setup();
        Host.tap(splash.get().getWindow().getDecorView(), "关闭");
        assertTrue(splash.get().isFinishing());
        // Closing the awake splash finishes it without starting MainActivity again, so the running
        // game comes back.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
