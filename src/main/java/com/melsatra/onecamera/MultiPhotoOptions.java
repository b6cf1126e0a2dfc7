package com.melsatra.onecamera;

/**
 * The photo options that the camera reports for one function (photo) mode.
 */
public class MultiPhotoOptions {
    public final int functionMode;
    public final int photoWidth;
    public final int photoHeight;

    public MultiPhotoOptions(int functionMode, int photoWidth, int photoHeight) {
        this.functionMode = functionMode;
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
    }
}
