// Stand-in for the 4399 ad SDK (ad service): what a banner ad reports.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String s);

    void onBannerClicked();

    void onBannerClosed();
}
