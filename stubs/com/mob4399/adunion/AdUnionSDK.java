// Stand-in for the 4399 ad SDK's start (ad service): no network; a non-empty app id starts it, an
// empty or missing one fails.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    public static void init(Activity activity, String appId, OnAuInitListener listener) {
        if (Placeholder.isEmpty(appId)) {
            listener.onFailed("app id is empty");
        } else {
            listener.onSucceed();
        }
    }
}
