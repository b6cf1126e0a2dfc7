/*
 * Loads the render libraries once by delegating to InsMediaLibsLoader, with synchronization and a
 * static flag making repeat calls return early.
 */
package com.melsatra.graphicpath.render;

import com.melsatra.graphicpath.insmedia.InsMediaLibsLoader;

public class RenderLibsLoader {
    private static boolean mLoaded;

    public static synchronized void load() {
        if (mLoaded) {
            return;
        }

        InsMediaLibsLoader.load();

        // The flag is set only after the delegate returns, so if that call throws, the next load
        // call tries again.
        mLoaded = true;
    }
}
