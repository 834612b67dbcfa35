/*
 * Loads an AdUnion native ad and, when asked, shows it in a dialog the user cannot cancel. Init
 * starts the first load after 10 ms. A loaded view is kept in adview, which IsEnable reports and
 * Show puts into the dialog. A load error retries after 5 s and a close reloads after 1 s. Each
 * event is reported to Manager.Callback under the name "Insert".
 */
package com.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;
import com.util.Log;

public class InsertNative {
    final String TAG = "InsertNative";
    View adview;
    AlertDialog ad;
    Activity activity;
    String posId;
    Handler loadHandler;
    public InsertNative(){
        loadHandler = new Handler();
    }
    public void Init(Context context, String id){
        Log.i(TAG + "|Init|" + id);
        activity = (Activity) context;
        posId = id;
        Load(10);
    }

    public void Load(long delay){
        // Clearing pending callbacks first means only the latest requested load runs. For example,
        // Load(5000) followed by Load(1000) leaves just one load, due in 1 s.
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                NativeAdSize adSize = new NativeAdSize(310, WindowManager.LayoutParams.WRAP_CONTENT);
                AuNativeAdListener listener = new AuNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(View view) {
                        // The view stays stored until Close, so IsEnable returns true from here
                        // on.
                        adview = view;
                        Log.i(TAG + "|onAdReady");
                    }

                    @Override
                    public void onNativeAdError(String s) {
                        Load(5 * 1000);
                        Log.i(TAG + "|onAdFailed = " + s);
                        Manager.Instance().Callback("Insert", "Fail");
                    }

                    @Override
                    public void onNativeAdExposure() {
                        Log.i(TAG + "|onAdSuccess");
                        Manager.Instance().Callback("Insert", "Show");
                    }

                    @Override
                    public void onNativeAdClicked() {
                        Log.i(TAG + "|onAdClick");
                        Manager.Instance().Callback("Insert", "Click");
                    }

                    @Override
                    public void onNativeAdClosed() {
                        // Close clears the dialog and adview before the 1 s reload, so IsEnable is
                        // false until the next ad loads.
                        Close();
                        Load(1 * 1000);
                        Log.i(TAG + "|onAdClose");
                        Manager.Instance().Callback("Insert", "Close");
                    }
                };

                new AdUnionNative(activity, posId, adSize, listener);
            }
        }, delay);
    }

    public boolean IsEnable(){
        Log.i(TAG + "|IsEnable|" + (adview != null));
        return adview != null;
    }

    public void Show(){
        Log.i(TAG + "|Show");
        // A dialog that is already open is left as is, so repeated Show calls do not stack
        // dialogs.
        if (null != ad){
            return;
        }
        ad = new AlertDialog.Builder(activity).create();
        ad.setCancelable(false);
        ad.setView(adview);
        ad.show();
    }

    public void Close(){
        if (null != ad){
            ad.dismiss();
            ad = null;
            adview = null;
        }
    }
}
