/*
 * Turns the running app's current configuration orientation into an ActivityInfo
 * screen-orientation constant.
 */
package com.xy.sdk;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.sdk.MApplication;

public class LandingPageActivity {
    /**
     * The game's screen orientation, read from the running app's configuration.
     */
    public static int getOrientation() {
        int orientation = MApplication.Instance().getResources().getConfiguration().orientation;
        // Only landscape gives landscape. Portrait, undefined and any other value give
        // SCREEN_ORIENTATION_PORTRAIT.
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
