/*
 * Mutable holder whose public fields pair an Android Surface with a render width and height.
 */
package com.melsatra.insta360.basemedia.ui.player.capture;

import android.view.Surface;

public class CameraRenderSurfaceInfo {

    public Surface mSurface;
    public int renderWidth;
    public int renderHeight;
}
