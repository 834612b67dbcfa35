// Stand-in for the 4399 rewarded video (ad service): loads a purple placeholder box and shows it in
// a dialog; its close button ends the video as watched.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    private final Activity activity;
    private final String posId;
    private final OnAuVideoAdListener listener;
    private View box;
    private AlertDialog dialog;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (Placeholder.isEmpty(posId)) {
            listener.onVideoFailed("position id is empty");
            return;
        }
        box = Placeholder.box(activity, "激励视频", 0xFF6A1B9A, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onVideoComplete();
                listener.onVideoClosed();
            }
        });
        listener.onVideoLoaded();
    }

    public void show() {
        dialog = Placeholder.dialog(activity, box);
    }
}
