// Stand-in for the 4399 native ad (ad service): loads a green placeholder box at once and reports
// exposure when the box is shown.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {
    public AdUnionNative(Activity activity, String posId, NativeAdSize size, final AuNativeAdListener listener) {
        if (Placeholder.isEmpty(posId)) {
            listener.onNativeAdError("position id is empty");
            return;
        }
        View box = Placeholder.box(activity, "原生广告", 0xFF2E7D32, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNativeAdClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNativeAdClosed();
            }
        });
        box.setMinimumWidth((int) (size.width * activity.getResources().getDisplayMetrics().density));
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onNativeAdExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onNativeAdLoaded(box);
    }
}
