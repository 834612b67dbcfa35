/*
 * Routes string commands from the game side to the ad and payment objects, and sends events back
 * through Bridge.Callback. CallFunction, CallFunctionWithParam and CallFunctionForValue dispatch
 * by name, and most work is posted to the UI thread of the most recent activity. Init builds the
 * banner, interstitial, native interstitial and video objects once. Show methods create a missing
 * object on first use; otherwise they show a loaded ad or schedule a reload.
 */
package com.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.util.Bridge;
import com.util.Log;
import com.util.Tool;

import java.util.List;

import cn.m4399.operate.SingleOperateCenter;

public class Manager {
    private static Manager instance;

    /**
     * Created lazily on the first call; every later call shares this instance and its ad objects.
     */
    public static Manager Instance() {
        if (instance == null) {
            instance = new Manager();
        }
        return instance;
    }

    public Activity mainActivity(){
        return MApplication.Instance().mainActivity();
    }

    public void CallFunction(String name) {
        Log.i("CallFunction:" + name);
        // Names not listed here fall through with no effect.
        switch (name){
            case "Init": Instance().Init(); break;
            case "ShowBanner": Instance().ShowBanner();break;
            case "CloseBanner": Instance().CloseBanner();break;
            case "ShowInsert": Instance().ShowInsert();break;
            case "ShowVideo": Instance().ShowVideo();break;
            case "Quit": Instance().Quit();break;
            case "Jump": Instance().Jump();break;
        }
    }
    public void CallFunctionWithParam(String name, String param) {
        Log.i("CallFunctionWithParam:" + name + "," + param);
        switch (name){
            // param must parse as a float price, such as "6.0"; a non-numeric value throws
            // NumberFormatException before any payment starts. The app's name is passed as the
            // product name.
            case "Pay": Instance().Purchase(Float.parseFloat(param), Tool.getAppName(mainActivity()));break;
            case "OpenUrl": Instance().OpenUrl(param); break;
            case "Promo": Instance().Promo(param); break;
        }
    }

    public String CallFunctionForValue(String name) {
        Log.i("CallFunctionForValue:" + name);
        // Names not listed return "false".
        String r = "false";
        switch (name){
            case "IsInsertEnable": r = Instance().IsInsertEnable() ? "true" : "false";break;
            case "IsVideoEnable": r = Instance().IsVideoEnable() ? "true" : "false";break;
        }
        return r;
    }

    public void Quit(){
        runInUI(new Runnable() {
            @Override
            public void run() {
                MApplication.Instance().Quit();
            }
        });
    }

    private void runInUI(Runnable runnable){
        // Posts to the activity returned by MApplication.mainActivity(), which is dereferenced
        // here, so at least one activity must be alive.
        Instance().mainActivity().runOnUiThread(runnable);
    }

    private boolean hasInit = false;
    public void Init(){
        // hasInit turns repeat Init calls into no-ops. The four objects are then built
        // asynchronously on the UI thread.
        if (!hasInit){
            hasInit = true;
            Log.i("Manager Init");
            InitBanner();
            InitInsert();
            InitInsertNative();
            InitVideo();
        }
    }

    private Banner banner = null;
    private Insert insert = null;
    private InsertNative insertNative = null;
    Video video = null;

    public void Jump(){

    }

    public void Purchase(final float price, final String productName)
    {
        runInUI(new Runnable() {
            @Override
            public void run() {
                SingleOperateCenter.getInstance().recharge(Manager.Instance().mainActivity(), price, productName);
            }
        });
    }

    public void InitBanner(){
        // The meta-data key is read on the calling thread; the Banner itself is built later on the
        // UI thread.
        final String posId = Tool.getMetaString(MApplication.Instance(), "banner_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
                banner = new Banner();
                banner.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }

    public void ShowBanner(){
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (null == banner){
                    InitBanner();
                }
                banner.Show();
            }
        });
    }

    public void CloseBanner(){
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (null == banner){
                    InitBanner();
                }
                banner.Close();
            }
        });
    }

    public void InitInsert(){
        final String posId = Tool.getMetaString(MApplication.Instance(), "insert_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
                insert = new Insert();
                insert.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }

    public boolean IsInsertEnable(){
        if (null == insert) InitInsert();
        if (null == insertNative) InitInsertNative();
        // Off the UI thread the Init calls above are only posted, so an object that does not exist
        // yet counts as not loaded.
        return (null != insert && insert.IsEnable()) || (null != insertNative && insertNative.IsEnable());
    }

    public void ShowInsert(){
        runInUI(new Runnable() {
            @Override
            public void run() {
                // The first call only creates insert, and the next creates insertNative. Later
                // calls prefer a loaded native ad. Otherwise they request a native reload in 1 s,
                // then show insert if it is loaded or reload it.
                if (null == insert){
                    InitInsert();
                }else{
                    if (null == insertNative){
                        InitInsertNative();
                    }else{
                        if (insertNative.IsEnable()){
                            insertNative.Show();
                        }else{
                            insertNative.Load(1000);
                            if (insert.IsEnable()) insert.Show();
                            else insert.Load(1 * 1000);
                        }
                    }
                }
            }
        });
    }

    public void InitInsertNative(){
        final String posId = Tool.getMetaString(MApplication.Instance(), "insertNative_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
                insertNative = new InsertNative();
                insertNative.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }

    public boolean IsInsertNativeEnable(){
        if (null == insertNative) InitInsertNative();
        return null != insertNative && insertNative.IsEnable();
    }

    public void ShowInsertNative(){
        runInUI(new Runnable() {
            @Override
            public void run() {
                if (null == insertNative){
                    InitInsertNative();
                }else{
                    // With nothing loaded, a reload in 1 s is requested instead of showing
                    // anything.
                    if (insertNative.IsEnable()){
                        insertNative.Show();
                    }else{
                        insertNative.Load(1000);
                    }
                }
            }
        });
    }

    public void InitVideo(){
        final String posId = Tool.getMetaString(MApplication.Instance(), "video_key");
        runInUI(new Runnable() {
            @Override
            public void run() {
                video = new Video();
                video.Init(Manager.Instance().mainActivity(), posId);
            }
        });
    }

    public boolean IsVideoEnable(){
        if (null == video) {
            InitVideo(); //令video不为null，之后不会进入这个判断了
            return false;
        }
        return video.IsEnable();
    }

    public void ShowVideo(){
        // VideoRunnable makes the create, show or load choice on the UI thread.
        runInUI(new VideoRunnable(this));
    }

    public void OpenUrl(final String url) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                Tool.openUrl(Manager.Instance().mainActivity(), url);
            }
        });
    }
    public void Promo(String id) {

    }

    /**
     * 判断是否有可处理该Intent的Activity
     */
    @SuppressLint("WrongConstant")
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when queryIntentActivities lists at least one activity for the intent; an empty
        // list gives false.
        final PackageManager packageManager = context.getPackageManager();
        @SuppressLint("WrongConstant") final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    public void Callback(String posName, String state){
        // Forwards a position name and a state, such as ("Banner", "Click") or ("Insert", "Fail"),
        // to the game through Bridge.
        Bridge.Callback(posName, state);
    }
}
