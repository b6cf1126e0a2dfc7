/*
 * Holds an integer crop rectangle, origin and size, all 0 by default, as public fields with
 * matching getters.
 */
package com.melsatra.arvbmg.exporter;

public class ViewRect {
    public int cropX = 0;
    public int cropY = 0;
    public int cropWidth = 0;
    public int cropHeight = 0;

    public int getCropHeight() {
        return cropHeight;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

}
