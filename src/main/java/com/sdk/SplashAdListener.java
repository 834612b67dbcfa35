/*
 * Relays splash-ad events from the ad library to SplashActivity. A dismissed or a failed splash
 * both call goToMainActivity, while clicks and exposures are only logged.
 */
package com.sdk;

import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.util.Log;

class SplashAdListener implements OnAuSplashAdListener {

    /**
     * The activity that is left when the splash ends.
     */
    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onSplashDismissed() {
        Log.i("Splash|onAdDismissed");
        splashActivity.goToMainActivity();
    }

    @Override
    public void onSplashLoadFailed(String s) {
        Log.i("Splash|onSplashLoadFailed = " + s);
        splashActivity.goToMainActivity();
    }


    @Override
    public void onSplashClicked() {
        Log.i("Splash|onAdClick");
    }

    @Override
    public void onSplashExposure() {
        Log.i("Splash|onAdExposure");
    }
}
