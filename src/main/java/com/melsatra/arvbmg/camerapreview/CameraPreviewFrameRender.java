/*
 * Offers one static native render entry point and loads the native libraries when the class is
 * initialized.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.HybridRender;

public class CameraPreviewFrameRender {

    static {
        // Runs once, before any native method of this class can be called.
        ARVBMGLibsLoader.load();
    }

    public CameraPreviewFrameRender() {

    }

    public static native int nativeRender2(HybridRender render, int tag, int digit, String savePath, int rotate, boolean isDump);
}
