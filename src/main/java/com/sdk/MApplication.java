/*
 * Extends the analytics-enabled application with a static instance and tracking of activities.
 * Created activities are kept in a list whose last entry serves as the main activity for Manager
 * and Quit. Started and stopped activities are counted to detect when the app goes to the
 * background. Returning after at least threshold seconds reopens SplashActivity with an awake-ad
 * flag.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.util.Log;
import com.util.Tool;

import java.util.ArrayList;

public class MApplication extends ApplicationBase {
    private static MApplication instance;
    public static MApplication Instance() {
        return instance;
    }

    public ArrayList<Activity> activitys= new ArrayList<Activity>();
    public Activity mainActivity(){
        Log.i("mainActivity: "+activitys.size());
        if(activitys.size()>0)
        {
            // Returns the most recently created activity that has not been destroyed, or null when
            // the list is empty.
            return activitys.get(activitys.size()-1);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so Instance() returns null until the application has been
        // created.
        instance=this;
        try {
            RegisterActivityLifecycleCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Quit(){
        Tool.quitDialog(instance.mainActivity());
    }

    private void RegisterActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;

                // A count of zero means no activity is started any more; that moment is recorded
                // in elapsed-realtime milliseconds.
                if(activityCount == 0) {
                    lastTime = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;

                // lastTime is nonzero only after a trip to the background, so the very first start
                // is skipped. Resetting it to 0 makes each return count once.
                if(activityCount == 1 && lastTime != 0) {
                    long passedTime = SystemClock.elapsedRealtime() - lastTime;
                    lastTime = 0;
                    Log.i("duration time："+passedTime);
                    // threshold is in seconds, so 10 gives 10000 ms. Being away 12 s gives 12000
                    // >= 10000, and the splash opens after a 500 ms delay; being away 8 s does
                    // nothing.
                    if(passedTime >= threshold*1000) {
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run(){
                                ShowAwake();
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activitys.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activitys.add(activity);
            }
        });
    }

    float threshold = 10f; //间隔时间（秒），超过此时间返回会重开闪屏页
    long lastTime = 0;
    int activityCount = 0;

    void ShowAwake(){
        Intent intent = new Intent();
        intent.setClass(MApplication.this, SplashActivity.class);
        intent.putExtra("Type", "AwakeAd");
        // Started from the application context, not from an activity, so NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
