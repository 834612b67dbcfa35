/*
 * Helpers for the sdk classes. They read manifest meta-data and the app's label. One shows a quit
 * confirmation whose OK button closes the activities and ends the process. Another starts a view
 * intent for a URL only when Manager.isIntentAvailable accepts it, and logs the URL when it does
 * not.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.sdk.Manager;

public class Tool {
    /**
     * The manifest's meta-data value as a String; a number-like value comes back as an Integer and
     * is returned as its text. null when the key is absent.
     */
    public static String getMetaString(Context context, String key) {
        try {
            // metaData is null when the application declares no meta-data, which the next line
            // covers.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaString " + key + ": " + e);
            // An unknown package logs the error and gives null, the same result as a missing key.
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static void quitDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity. The process is then killed.
                        activity.finishAffinity();
                        Process.killProcess(Process.myPid());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checked first because startActivity throws ActivityNotFoundException when no activity
        // takes the intent. Instead, the URL is logged and nothing starts.
        if (Manager.isIntentAvailable(activity, intent)) {
            activity.startActivity(intent);
        } else {
            Log.e("openUrl: no activity for " + url);
        }
    }
}
