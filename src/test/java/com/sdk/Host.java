package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part under Robolectric: launches the app as a player does and sends the game script's calls. */
class Host {
    static final PrintStream console = System.out;
    ActivityController<SplashActivity> splash;
    ActivityController<MainActivity> main;
    final ByteArrayOutputStream game = new ByteArrayOutputStream();

    Host() throws Exception {
        // Manager is a process-wide singleton; each launch is a new process.
        Field instance = Manager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.setOut(new PrintStream(game, true) {
            @Override
            public void println(String line) {
                super.println(line);
                console.println(line);
            }
        });
    }

    Host launch(boolean grantPhoneState) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The device's browser, for links.
        ComponentName browser = new ComponentName("com.browser", "com.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        if (request == null) return this; // granted before: nothing is asked
        shadowOf(splash.get()).getNextStartedActivity(); // the permission dialog, answered here
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean grant = grantPhoneState || !Manifest.permission.READ_PHONE_STATE.equals(request.requestedPermissions[i]);
            if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return this;
    }

    /** Lets the splash run out and opens the activity it started, as Android would. */
    Host toMain() {
        idle(6000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) throw new AssertionError("the splash opened nothing");
        splash.pause();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        return this;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One call of the game script: Is... asks for a value, name:param passes a parameter. */
    String call(final String call) {
        final String[] result = new String[1];
        final RuntimeException[] thrown = new RuntimeException[1];
        // The script runs on the engine's GL thread, not on the UI thread.
        Thread gl = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Manager manager = Manager.Instance();
                    int colon = call.indexOf(':');
                    if (colon > 0) manager.CallFunctionWithParam(call.substring(0, colon), call.substring(colon + 1));
                    else if (call.startsWith("Is")) result[0] = manager.CallFunctionForValue(call);
                    else manager.CallFunction(call);
                } catch (RuntimeException e) {
                    thrown[0] = e;
                }
            }
        }, "GLThread");
        gl.start();
        try {
            gl.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) throw thrown[0];
        idle(2000);
        return result[0];
    }

    static List<String> logs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sdk")) logs.add(item.msg);
        return logs;
    }

    /** The manifest's meta-data as the app reads it, for tests that change it. */
    static Bundle meta() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.sdk").applicationInfo.metaData;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a player would: a button itself, a word through the box it stands in. */
    static void tap(View root, String text) {
        View view = find(root, text);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        idle(0);
    }

    String callbacks() {
        return game.toString();
    }
}
