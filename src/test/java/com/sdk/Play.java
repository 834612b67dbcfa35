package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: mvn -q test -Dtest=Play -Dcalls=Init,ShowBanner,...
 * Launches the app from its manifest, grants the permissions, runs the splash through to
 * MainActivity and sends each call to Manager, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        Host host = new Host().launch(true).toMain();
        System.out.println("MainActivity: " + host.main.get());
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) continue;
            System.out.println("> " + call);
            String result = host.call(call);
            if (result != null) System.out.println(call + " = " + result);
            Intent started = shadowOf(host.main.get()).getNextStartedActivity();
            if (started != null) System.out.println("started " + started);
        }
    }
}
