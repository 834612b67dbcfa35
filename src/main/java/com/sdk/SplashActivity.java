/*
 * Splash screen that gets permissions, starts the payment SDK and the ad SDK, shows a splash ad
 * and then leaves. Above API 22 it first asks for the phone-state and storage permissions, and
 * only phone-state is required to go on. When opened with Type "AwakeAd" it just finishes at the
 * end instead of starting MainActivity.
 */
package com.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.util.Log;
import com.util.Tool;
import com.xy.sdk.LandingPageActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private final String TAG = "Splash";
    SingleOperateCenter mOpeCenter;
    FrameLayout splashView;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Set before any SDK starts, so goToMainActivity later knows to finish without
            // launching MainActivity.
            if("AwakeAd".equals(bundle.getString("Type"))) { //从后台唤醒时打开
                isAwakeAd = true;
            }
        }

        // Runtime permission checks apply above API 22 (Lollipop MR1); older versions start the
        // SDKs at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // The payment SDK is configured before the ad SDK, and the ad SDK's init callback drives
        // the rest of the flow.
        initSingleSdk();
        initAdSdk();
    }

    private void initSingleSdk() {
        String game_key = Tool.getMetaString(this, "game_key");
        mOpeCenter = SingleOperateCenter.getInstance();
        new OperateCenterConfig.Builder(this)
                // 开启调试模式
                .setDebugEnabled(true)
                // 设置横竖屏
                .setOrientation(LandingPageActivity.getOrientation())
                // 是否支持多余额或网银超额支付
                .setSupportExcess(true)
                // 设置 App Key
                .setGameKey(game_key)
                // 设置 App Name
                .setGameName(Tool.getAppName(this))
                .build();

        SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
            @Override
            public void onRechargeFinished(boolean success, String msg) {
                Log.i("onRechargeFinished  success = " + success + " msg = " + msg);
            }

            @Override
            public boolean notifyDeliverGoods(boolean shouldDeliver, RechargeOrder order) {
                // Returns shouldDeliver unchanged, so delivery is confirmed only when the SDK
                // reports it should happen.
                Log.i("notifyDeliverGoods  shouldDeliver = " + shouldDeliver + " o = " + order);
                if (shouldDeliver) {
                    return true;
                }
                return false;
            }
        };

        mOpeCenter.init(this, singleRechargeListener);
    }

    private void initAdSdk() {
        String appId = Tool.getMetaString(this, "app_id");

        // Either outcome leads out: a failed init goes straight to goToMainActivity, and a
        // successful one loads the splash ad, whose listener leaves later.
        AdUnionSDK.init(this, appId, new OnAuInitListener() {
            @Override
            public void onFailed(String s) {
                Log.e("init onFailed = " + s);
                goToMainActivity();
            }

            @Override
            public void onSucceed() {
                Log.i("init onSucceed");
                LoadAd();
            }
        });
    }

    void LoadAd(){
        splashView = new FrameLayout(this);
        // The splash ad draws into a fresh FrameLayout that becomes the whole content view.
        setContentView(splashView);
        new AdUnionSplash(this, splashView, Tool.getMetaString(this, "splash_key"), new SplashAdListener(this));
    }


    private boolean isAwakeAd = false; //是否后台唤醒的广告
    final void goToMainActivity() {
        Log.i("goToMainActivity" + isAwakeAd);

        // For an awake ad nothing new is started; finishing reveals whatever activity lies below.
        if(!isAwakeAd) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the splash cannot be left early by a key press.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // With nothing missing the SDKs start immediately; otherwise they wait for
        // onRequestPermissionsResult.
        if (mNeedRequestPMSList.size() == 0) {
            initSDK();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides; a denied storage permission on its own still lets the
            // SDKs start.
            if (hasNecessaryPMSGranted()) {
                initSDK();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // On denial the app's settings page opens; onActivityResult goes on when the user
                // comes back from it.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_PERMISSIONS_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the settings page: the SDKs start once READ_PHONE_STATE is granted, else the
        // splash closes.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) initSDK();
            else finish();
        }
    }

    private boolean hasNecessaryPMSGranted() {

        // Checked afresh on each call, since the permission can change in the settings page
        // between calls.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
