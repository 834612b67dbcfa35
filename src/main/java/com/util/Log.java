/*
 * Sends info and error lines to android.util.Log, all under the single tag "sdk".
 */
package com.util;

public class Log {
    static final String TAG = "sdk";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
