/*
 * Wraps Android logging for one named tag and mirrors each enabled message to the optional
 * callback held by MediaModule. Factory methods build the tag. Each working logging method checks
 * the enabled flag, writes to Log, then asks for the callback afresh on every call, so a callback
 * registered later is still used. With no callback, only Log receives the message.
 */
package com.melsatra.insta360.basemedia.log;

import android.util.Log;

import com.melsatra.insta360.basemedia.MediaModule;

public class MediaLogger {
    /**
     * Used as the Android log tag and passed as the name argument to every callback method.
     */
    public String mName;
    /**
     * When false, every logging method returns without writing anything or calling the callback.
     */
    public boolean mEnabled;

    public MediaLogger(String name, boolean enabled) {
        mName = name;
        mEnabled = enabled;
    }

    public static MediaLogger getLogger(String name) {
        return getLogger(name, true);
    }

    /**
     * Prefixes the given name, so getLogger("Player") tags output as "Logger: Player".
     */
    public static MediaLogger getLogger(String name, boolean enabled) {
        return new MediaLogger("Logger: " + name, enabled);
    }

    public static MediaLogger getLogger(Class clazz) {
        return getLogger(clazz, true);
    }

    /**
     * Uses only the simple class name, so a nested class contributes just its own name after the
     * prefix.
     */
    public static MediaLogger getLogger(Class clazz, boolean enabled) {
        return new MediaLogger("Logger: " + clazz.getSimpleName(), enabled);
    }

    public void i(String log) {
        if (mEnabled) {
            Log.i(mName, log);
            MediaModule.LoggerCallback loggerCallback = MediaModule.getLoggerCallback();
            if (null != loggerCallback) {
                loggerCallback.debug(mName, log);
            }
        }
    }

    public void d(String log) {
    }

    public void v(String log) {
    }

    public void e(String log) {
        if (mEnabled) {
            Log.e(mName, log);
            MediaModule.LoggerCallback loggerCallback = MediaModule.getLoggerCallback();
            if (null != loggerCallback) {
                loggerCallback.warn(mName, log);
            }
        }
    }

    public void w(String log) {
        if (mEnabled) {
            Log.w(mName, log);
            MediaModule.LoggerCallback loggerCallback = MediaModule.getLoggerCallback();
            if (null != loggerCallback) {
                loggerCallback.info(mName, log);
            }
        }
    }

    /**
     * Logs the full stack trace rather than a message, and hands the throwable, error type and
     * code to the callback.
     */
    public void t(Throwable throwable, String errorType, long errorCode) {
        if (mEnabled) {
            Log.e(mName, Log.getStackTraceString(throwable));
            MediaModule.LoggerCallback loggerCallback = MediaModule.getLoggerCallback();
            if (null != loggerCallback) {
                loggerCallback.errorWithDetails(mName, throwable, errorType, errorCode);
            }
        }
    }

    public void t(Throwable throwable) {
        if (mEnabled) {
            Log.e(mName, Log.getStackTraceString(throwable));
            MediaModule.LoggerCallback loggerCallback = MediaModule.getLoggerCallback();
            if (null != loggerCallback) {
                loggerCallback.error(mName, throwable);
            }
        }
    }

}
