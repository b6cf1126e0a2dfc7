/*
 * Keeps process-wide static state for the camera module: an Application stored by init and a
 * LoggerCallback stored by its setter, which the getters return unchanged, so both must be set
 * before they are read.
 */
package com.melsatra.insta360.basecamera;

import android.app.Application;
import android.content.Context;

public class CameraModule {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Throws NullPointerException if init has not yet been called, since application is then null.
     */
    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public static LoggerCallback loggerCallback;

    public static LoggerCallback getLoggerCallback() {
        return loggerCallback;
    }

    public static void setLoggerCallback(LoggerCallback loggerCallback) {
        CameraModule.loggerCallback = loggerCallback;
    }

    /**
     * logMessage takes a file path and logThrowable a Throwable where the other four take a tag;
     * every method also takes the now_to_txt flag.
     */
    public interface LoggerCallback {
        void logMessage(String msg, String filepath, boolean now_to_txt);
        void logThrowable(String msg, Throwable t, boolean now_to_txt);
        void logWarning(String tag, String msg, boolean now_to_txt);
        void logInfo(String tag, String msg, boolean now_to_txt);
        void logDebug(String tag, String msg, boolean now_to_txt);
        void logError(String tag, String msg, boolean now_to_txt);
    }
}
