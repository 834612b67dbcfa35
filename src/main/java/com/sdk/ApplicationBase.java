/*
 * Starts Umeng analytics when the application is created, reading the app key and channel from
 * manifest meta-data. With no key it only logs an error; a missing channel falls back to
 * "default", and page collection is set to automatic.
 */
package com.sdk;

import android.support.multidex.MultiDexApplication;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.util.Log;
import com.util.Tool;

public class ApplicationBase extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        String umengAppKey = Tool.getMetaString(this, "umeng_app_key");
        String umengChannel = Tool.getMetaString(this, "umeng_channel");
        if (umengAppKey != null) {
            if (umengChannel == null) umengChannel = "default";
            UMConfigure.init(this, umengAppKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }else{
            Log.e("UmengAppKey 为空");
        }
    }
}
