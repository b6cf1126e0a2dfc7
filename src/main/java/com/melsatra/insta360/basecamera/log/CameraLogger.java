/*
 * Writes each message to Android's log under a fixed tag. When CameraModule has a logger callback
 * set, it also passes the same tag and text to that callback, with false as the last argument.
 * getLogger takes the tag from a class's simple name.
 */
package com.melsatra.insta360.basecamera.log;

import android.util.Log;

import com.melsatra.insta360.basecamera.CameraModule;

/**
 * Logs under the class's name and forwards each message to the CameraModule logger callback when
 * one is set.
 */
public class CameraLogger {
    public final String mName;

    public CameraLogger(String name) {
        mName = name;
    }

    public static CameraLogger getLogger(Class clazz) {
        return new CameraLogger(clazz.getSimpleName());
    }

    public void d(String log) {
        Log.d(mName, log);
        // The callback is read afresh on every call, so one set or cleared later takes effect from
        // the next message.
        CameraModule.LoggerCallback callback = CameraModule.getLoggerCallback();
        if (callback != null) callback.logDebug(mName, log, false);
    }

    public void i(String log) {
        Log.i(mName, log);
        CameraModule.LoggerCallback callback = CameraModule.getLoggerCallback();
        if (callback != null) callback.logInfo(mName, log, false);
    }

    public void e(String log) {
        Log.e(mName, log);
        CameraModule.LoggerCallback callback = CameraModule.getLoggerCallback();
        if (callback != null) callback.logError(mName, log, false);
    }
}
