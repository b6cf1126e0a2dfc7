/*
 * Thin front end to a native previewer: class initialization loads libraries, the constructor runs
 * native setup, and play forwards its arguments unchanged.
 */
package com.melsatra.bmgmedia;

import android.view.Surface;

public class BmgPreviewer {

    static {
        NativeLibsLoader.load();
    }

    public BmgPreviewer() {
        nativeInit();
    }

    /**
     * Both microsecond positions pass straight through with no checks here.
     */
    public void play(String url, Surface surface, long cacheBeginUs, long startUs) {
        nativePlay(url, surface, cacheBeginUs, startUs);
    }

    private native void nativeInit();

    private native void nativePlay(String url, Surface surface, long cacheBeginUs, long startUs);

}
