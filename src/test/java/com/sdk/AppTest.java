/*
 * Checks how the application starts Umeng, using the key and channel from the manifest meta-data.
 * A Robolectric shadow replaces UMConfigure.init and records each call.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Records what the app hands Umeng; without Umeng's native part its init stops early here. */
    @Implements(UMConfigure.class)
    public static class RecordingUMConfigure {
        /**
         * Static and append-only, so it keeps the calls in the order the application made them.
         */
        static final List<String> inits = new ArrayList<>();

        @Implementation
        protected static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
            inits.add(appKey + "/" + channel);
        }
    }

    @Test
    @Config(shadows = RecordingUMConfigure.class)
    public void umengStartsWithTheManifestKeyAndChannelOrLogsAMissingKey() throws Exception {
        Host.meta().remove("umeng_channel");
        // Robolectric already ran the application's onCreate before the test with the full
        // manifest, which gave the first entry with channel 4399. This second run has no channel
        // and records "default".
        RuntimeEnvironment.getApplication().onCreate();
        Host.meta().remove("umeng_app_key");
        // With the key gone too, init is not called, so the list stays at two entries, and the
        // missing key is logged instead.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Arrays.asList("umeng0app0key0placeholder/4399", "umeng0app0key0placeholder/default"), RecordingUMConfigure.inits);
        assertTrue(Host.logs().contains("UmengAppKey 为空"));
    }
}
