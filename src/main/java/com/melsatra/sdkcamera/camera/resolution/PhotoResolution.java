package com.melsatra.sdkcamera.camera.resolution;

/**
 * Photo resolutions that can be set on the camera.
 */
public enum PhotoResolution {
    PHOTO_11968_5984(11968, 5984),
    PHOTO_5952_2976(5952, 2976),
    PHOTO_6080_3040(6080, 3040);

    public final int width;
    public final int height;

    PhotoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
