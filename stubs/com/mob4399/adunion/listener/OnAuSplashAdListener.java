// Stand-in for the 4399 ad SDK (ad service): what a splash ad reports.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashDismissed();

    void onSplashLoadFailed(String s);

    void onSplashClicked();

    void onSplashExposure();
}
