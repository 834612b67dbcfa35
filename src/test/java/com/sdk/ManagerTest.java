/*
 * Exercises Manager's calls from the game script. Each test starts with a launch that grants
 * permissions and passes the splash. Host.call runs each call on a separate "GLThread" and then
 * lets the main looper run for 2000 ms. Tests check the "sdk" log lines, the AndroidCallback lines
 * the game received (host.callbacks()), the dialogs shown and the activities started.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    Host host;

    @Before
    public void launch() throws Exception {
        // Host clears Manager's singleton, so each test works with a new Manager.
        host = new Host().launch(true).toMain();
    }

    /**
     * Fails unless the latest dialog is showing and holds a view with this text. Returns the
     * dialog's decor view so a test can tap in it.
     */
    static View dialogShowing(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(word, Host.find(root, word));
        return root;
    }

    @Test
    public void initCreatesEachAdOnceWithItsManifestId() {
        host.call("Init");
        // The second Init must not create the ads again: each of the four slots logs Init once,
        // with ids 2002 to 2005 from the manifest.
        host.call("Init");
        List<String> inits = new ArrayList<>();
        for (String log : Host.logs()) if (log.contains("|Init|")) inits.add(log);
        assertEquals(Arrays.asList("Banner|Init|2002", "Insert|Init|2003", "InsertNative|Init|2004", "Video|Init|2005"), inits);
    }

    @Test
    public void bannerShowsAtTheBottomAndReportsClickAndClose() {
        host.call("Init");
        host.call("ShowBanner");
        ViewGroup content = host.main.get().findViewById(android.R.id.content);
        // Child 0 is the game's view from MainActivity; child 1 is the banner container.
        FrameLayout container = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        Host.tap(container, "横幅广告");
        Host.tap(container, "关闭");
        assertEquals(0, container.getChildCount());
        assertEquals("AndroidCallback('Banner','Click')\nAndroidCallback('Banner','Close')\n", host.callbacks());
    }

    @Test
    public void bannerWithoutAnIdReportsErrorAndCloseBannerCloses() throws Exception {
        // An empty banner_key makes ShowBanner report Error without Init. CloseBanner then still
        // reports Close.
        Host.meta().putString("banner_key", "");
        host.call("ShowBanner");
        host.call("CloseBanner");
        assertEquals("AndroidCallback('Banner','Error')\nAndroidCallback('Banner','Close')\n", host.callbacks());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerShowsNothingInLandscape() {
        host.call("Init");
        host.call("ShowBanner");
        ViewGroup content = host.main.get().findViewById(android.R.id.content);
        // In landscape the banner container stays empty and the game hears no event.
        assertEquals(0, ((ViewGroup) content.getChildAt(1)).getChildCount());
        assertEquals("", host.callbacks());
    }

    @Test
    public void insertShowsTheNativeOneFirstThenThePlainOneAndLoadsAgain() {
        assertEquals("false", host.call("IsInsertEnable"));
        // Between the two queries, host.call runs the main looper for 2000 ms, enough here for the
        // load to finish.
        assertEquals("true", host.call("IsInsertEnable"));
        host.call("ShowInsert");
        View root = dialogShowing("原生广告");
        Host.tap(root, "原生广告");
        Host.tap(root, "关闭");
        host.call("ShowInsert");
        Host.tap(dialogShowing("插屏广告"), "关闭");
        host.call("ShowInsert");
        dialogShowing("原生广告");
        // Shows alternate between the native and the plain dialog: native gives Show, Click,
        // Close; plain gives Show, Close; and the third show is native again.
        assertEquals("AndroidCallback('Insert','Show')\nAndroidCallback('Insert','Click')\nAndroidCallback('Insert','Close')\n"
                + "AndroidCallback('Insert','Show')\nAndroidCallback('Insert','Close')\nAndroidCallback('Insert','Show')\n", host.callbacks());
    }

    @Test
    public void adsWithoutAnIdReportFail() throws Exception {
        Host.meta().putString("insertNative_key", "");
        Host.meta().putString("video_key", "");
        host.call("Init");
        assertEquals("false", host.call("IsVideoEnable"));
        // Empty ids give Fail for both Insert and Video, and IsVideoEnable stays false.
        assertEquals("AndroidCallback('Insert','Fail')\nAndroidCallback('Video','Fail')\n", host.callbacks());
    }

    @Test
    public void videoShowsAndReportsCompleteThenCloseOnlyWhenClosed() {
        assertEquals("false", host.call("IsVideoEnable"));
        assertEquals("true", host.call("IsVideoEnable"));
        host.call("ShowVideo");
        View root = dialogShowing("激励视频");
        // Nothing is reported while the video plays. Complete and then Close both arrive on the
        // close tap.
        assertEquals("", host.callbacks());
        Host.tap(root, "关闭");
        assertEquals("AndroidCallback('Video','Complete')\nAndroidCallback('Video','Close')\n", host.callbacks());
    }

    @Test
    public void payStartsARechargeThatComesBackUnpaid() {
        host.call("Pay:6");
        // Pay:6 asks for a 6.0 recharge named after the app. The operate centre answers unpaid,
        // and the listener's log line is checked.
        assertTrue(Host.logs().contains("onRechargeFinished  success = false msg = 未支付：游戏 6.0元"));
        try {
            // "六" is not a number, so parsing throws, and host.call rethrows it from the GL
            // thread.
            host.call("Pay:六");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void openUrlStartsTheBrowserOnlyWhenOneTakesTheUrl() {
        host.call("OpenUrl:https://example.com/");
        Intent browser = shadowOf(host.main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
        host.call("OpenUrl:nothing://here");
        assertNull(shadowOf(host.main.get()).getNextStartedActivity());
        assertTrue(Host.logs().contains("openUrl: no activity for nothing://here"));
    }

    @Test
    public void quitAsksAndClosesTheGameOnlyOnConfirm() {
        host.call("Quit");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(host.main.get().isFinishing());
        // Cancel only dismisses the dialog: the activity stays and the process is not killed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        host.call("Quit");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertTrue(host.main.get().isFinishing());
        // ShadowProcess records the kill instead of ending the test JVM, which lets the test
        // assert it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void callbackHandsTheGameItsScript() {
        // Called directly on the test thread, without host.call or its idle, and still reaches the
        // game at once.
        Manager.Instance().Callback("Banner", "Click");
        assertEquals("AndroidCallback('Banner','Click')\n", host.callbacks());
    }

    @Test
    public void unknownNamesJumpAndPromoDoNothing() {
        host.call("Nothing");
        host.call("Jump");
        host.call("Promo:1");
        // An unknown query answers "false" rather than null, and unknown or no-op calls leave no
        // callbacks and no dialog.
        assertEquals("false", host.call("IsNothing"));
        assertEquals("", host.callbacks());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
