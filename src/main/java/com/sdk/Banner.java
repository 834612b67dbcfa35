/*
 * Shows an AdUnion banner ad pinned to the bottom centre over the activity's content. Init must
 * run first: it stores the activity and position id and adds an empty container, which Show later
 * fills when an ad loads and Close empties. Click, failure and close events are reported to
 * Manager.Callback under the name "Banner".
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.util.Log;

public class Banner {
    final String TAG = "Banner";
    Activity activity;
    String posId;
    private FrameLayout mExpressContainer;

    public void Init(Context context, String id){
        Log.i(TAG + "|Init|" + id);
        activity = (Activity) context;
        posId = id;
        initView();
    }

    private void initView() {
        Log.i(TAG + "|initView");
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer, params);
    }

    private AdUnionBanner bannerAd;
    void Show(){
        int curOri = activity.getResources().getConfiguration().orientation;
        // Portrait only: in landscape Show returns before any ad is created, so no Callback fires
        // either.
        if (curOri == Configuration.ORIENTATION_LANDSCAPE) return; //只有竖屏游戏才有广告
        // Each Show destroys the previous ad object before building a new one, so only one banner
        // request is live at a time.
        if (null != bannerAd) bannerAd.onDestroy(); //再次显示前释放上一个广告
        bannerAd = new AdUnionBanner(activity, posId, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                Log.i(TAG + "|onAdReady");
                // Replacing the container's children keeps a single banner view, even if a later
                // load arrives after an earlier one.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }


            @Override
            public void onBannerFailed(String s) {
                Log.i(TAG + "|onAdFailed = " + s);
                Manager.Instance().Callback("Banner", "Error");
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG + "|onAdClick");
                Manager.Instance().Callback("Banner", "Click");
            }

            @Override
            public void onBannerClosed() {
                Log.i(TAG + "|onAdClose");
                // A user close runs the same teardown as an explicit Close, which also reports
                // "Close".
                Close();
            }
        });
        if (null != bannerAd) {
            bannerAd.loadAd();
        }
    }

    public void Close(){
        Log.i(TAG + "|Close");
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        mExpressContainer.removeAllViews();
        Manager.Instance().Callback("Banner", "Close");
    }
}
