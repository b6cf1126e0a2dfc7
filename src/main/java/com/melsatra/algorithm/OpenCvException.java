/*
 * Keeps one process-wide instance that forwards native error reports to a single Java callback.
 * Registering stores the callback, then asks native code to start reporting; unregistering clears
 * it and asks native code to stop. Reports land in onCvException, which drops them when no
 * callback is set.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

public class OpenCvException {
    static {
        ARVBMGLibsLoader.load();
    }

    private static OpenCvException sOpenCvException;
    private OpenCvExceptionCallback mOpenCvExceptionCallback;

    private OpenCvException() {
    }

    public static OpenCvException getInstance() {
        if (sOpenCvException == null) {
            synchronized (OpenCvException.class) {
                if (sOpenCvException == null) {
                    sOpenCvException = new OpenCvException();
                }
            }
        }
        return sOpenCvException;
    }

    /**
     * The null check drops reports that arrive while no callback is stored, such as after
     * unregistering.
     */
    private void onCvException(int level, String funcName, String err, String file, int line) {
        if (mOpenCvExceptionCallback != null) {
            mOpenCvExceptionCallback.onHandleCvException(level, funcName, err, file, line);
        }
    }


    public void registerExceptionCallback(OpenCvExceptionCallback callback) {
        // Stored before native registration so a report raised right away already finds the
        // callback.
        mOpenCvExceptionCallback = callback;
        nativeRegisterException();
    }

    public void unRegisterExceptionCallback() {
        mOpenCvExceptionCallback = null;
        nativeUnRegisterException();
    }

    private native void nativeRegisterException();

    private native void nativeUnRegisterException();
}
