package com.melsatra.insbase.arlog;

/**
 * The base library's log: passes messages on to android.util.Log.
 */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
