/*
 * Wraps one AdUnion rewarded video slot in the same way as the interstitial wrapper. Init keeps
 * the activity and position id, then asks for a load. Each load builds a new AdUnionVideo on
 * loadHandler, and its listener reports Fail, Complete and Close under the name "Video". A failure
 * retries after 5 seconds and a close reloads after 1 second. IsEnable reports loaded, and Show
 * clears it before showing.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.util.Log;

public class Video {
    final String TAG = "Video";
    AdUnionVideo videoAd;
    boolean loaded = false;
    Activity activity;
    String posId;
    Handler loadHandler;
    public Video(){
        // The handler takes the constructing thread's Looper, and that thread runs every load.
        loadHandler = new Handler();
    }
    public void Init(Context context, String id){
        Log.i(TAG + "|Init|" + id);
        activity = (Activity) context;
        posId = id;
        Load(10);
    }

    public void Load(long delay){
        // Clears every pending load, so the newest delay wins: a close's 1000 ms reload replaces a
        // waiting 5000 ms retry.
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                videoAd = new AdUnionVideo(activity, posId, new OnAuVideoAdListener() {
                    @Override
                    public void onVideoLoaded() {
                        loaded = true;
                        Log.i(TAG + "|onAdReady");
                    }

                    @Override
                    public void onVideoFailed(String s) {
                        Load(5 * 1000);
                        Log.i(TAG + "|onAdFailed = " + s);
                        Manager.Instance().Callback("Video", "Fail");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG + "|onAdComplete");
                        // Complete carries no reload. Only the close that follows it loads the
                        // next video.
                        Manager.Instance().Callback("Video", "Complete");
                    }

                    @Override
                    public void onVideoClosed() {
                        Load(1 * 1000);
                        Log.i(TAG + "|onAdClose");
                        Manager.Instance().Callback("Video", "Close");
                    }
                });
                videoAd.loadAd();
            }
        }, delay);
    }

    public boolean IsEnable(){
        Log.i(TAG + "|IsEnable|" + loaded);
        return loaded;
    }

    public void Show(){
        Log.i(TAG + "|Show");
        // Cleared before showing, so IsEnable reports false until the reload after the close
        // finishes.
        loaded = false;
        videoAd.show();
    }
}
