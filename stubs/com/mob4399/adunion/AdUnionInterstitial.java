// Stand-in for the 4399 interstitial ad (ad service): loads an orange placeholder box and shows it
// in a dialog.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Activity activity;
    private final String posId;
    private final OnAuInterstitialAdListener listener;
    private View box;
    private AlertDialog dialog;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (Placeholder.isEmpty(posId)) {
            listener.onInterstitialFailed("position id is empty");
            return;
        }
        box = Placeholder.box(activity, "插屏广告", 0xFFE65100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onInterstitialClosed();
            }
        });
        listener.onInterstitialLoaded();
    }

    public void show() {
        dialog = Placeholder.dialog(activity, box);
        listener.onInterstitialExposure();
    }
}
