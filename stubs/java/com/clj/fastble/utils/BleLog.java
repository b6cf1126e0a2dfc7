/*
 * A plain stand-in for FastBle's BleLog (com.clj.fastble, not served by any registry), written for
 * this build: logs under the tag "FastBle".
 */
package com.clj.fastble.utils;

import android.util.Log;

public class BleLog {
    private static final String TAG = "FastBle";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
