/*
 * Wraps one AdUnion interstitial ad slot and reports its events to the game. Init keeps the
 * activity and position id, then asks for a first load. Each load runs later on loadHandler and
 * builds a fresh AdUnionInterstitial. That ad's listener sets loaded and sends Fail, Show, Click
 * and Close to Manager.Instance().Callback under the name "Insert". A failure schedules a new load
 * after 5 seconds, and a close schedules one after 1 second. Show uses interstitialAd, so a load
 * must have run before it is called.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.util.Log;

public class Insert {
    final String TAG = "Insert";
    AdUnionInterstitial interstitialAd;
    /**
     * Set only by onInterstitialLoaded and cleared by Show, so it is true between a finished load
     * and the next show.
     */
    boolean loaded = false;
    Activity activity;
    String posId;
    Handler loadHandler;
    public Insert(){
        // new Handler() binds to the Looper of the thread running the constructor, so that thread
        // must have one, and every load runs on it.
        loadHandler = new Handler();
    }
    public void Init(Context context, String id){
        Log.i(TAG + "|Init|" + id);
        activity = (Activity) context;
        posId = id;
        // The first load is posted 10 ms out, so the ad is built on the handler's thread rather
        // than on the caller's.
        Load(10);
    }

    public void Load(long delay){
        // Dropping every pending post means only the latest request runs: a close's 1000 ms reload
        // replaces a 5000 ms retry that is still waiting.
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Every run replaces interstitialAd with a new object and listener, so Show always
                // uses the most recent load.
                interstitialAd = new AdUnionInterstitial(activity, posId, new OnAuInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                        loaded = true;
                        Log.i(TAG + "|onAdReady");
                    }

                    @Override
                    public void onInterstitialFailed(String s) {
                        // Retries 5000 ms later, and the game still hears Fail for each failed
                        // attempt.
                        Load(5 * 1000);
                        Log.i(TAG + "|onAdFailed = " + s);
                        Manager.Instance().Callback("Insert", "Fail");
                    }

                    @Override
                    public void onInterstitialExposure() {
                        Log.i(TAG + "|onAdSuccess");
                        Manager.Instance().Callback("Insert", "Show");
                    }

                    @Override
                    public void onInterstitialClicked() {
                        Log.i(TAG + "|onAdClick");
                        Manager.Instance().Callback("Insert", "Click");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        // Reloads 1000 ms after a close, so IsEnable can turn true again for the
                        // next show.
                        Load(1 * 1000);
                        Log.i(TAG + "|onAdClose");
                        Manager.Instance().Callback("Insert", "Close");
                    }
                });
                interstitialAd.loadAd();
            }
        }, delay);
    }

    public boolean IsEnable(){
        Log.i(TAG + "|IsEnable|" + loaded);
        return loaded;
    }

    public void Show(){
        Log.i(TAG + "|Show");
        // A shown ad is used up; IsEnable stays false until the next load.
        loaded = false;
        interstitialAd.show();
    }
}
