// Stand-in for the 4399 banner ad (ad service): loads a blue placeholder box.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;
    private View box;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (Placeholder.isEmpty(posId)) {
            listener.onBannerFailed("position id is empty");
            return;
        }
        box = Placeholder.box(activity, "横幅广告", 0xFF1565C0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClosed();
            }
        });
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onBannerLoaded(box);
    }

    public void onDestroy() {
        if (box != null && box.getParent() != null) {
            ((ViewGroup) box.getParent()).removeView(box);
        }
        box = null;
    }
}
