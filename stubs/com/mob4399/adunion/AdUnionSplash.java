// Stand-in for the 4399 splash ad (ad service): fills the container with a red placeholder box and
// reports it dismissed from its close button or 5 s after it showed.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    private boolean dismissed = false;

    public AdUnionSplash(Activity activity, ViewGroup container, String posId, final OnAuSplashAdListener listener) {
        if (Placeholder.isEmpty(posId)) {
            listener.onSplashLoadFailed("position id is empty");
            return;
        }
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    dismissed = true;
                    listener.onSplashDismissed();
                }
            }
        };
        View box = Placeholder.box(activity, "开屏广告", 0xFFC62828, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss.run();
            }
        });
        container.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashExposure();
        new Handler(Looper.getMainLooper()).postDelayed(dismiss, 5000);
    }
}
