// Stand-in for the 4399 ad SDK (ad service): what an interstitial ad reports.
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialFailed(String s);

    void onInterstitialExposure();

    void onInterstitialClicked();

    void onInterstitialClosed();
}
