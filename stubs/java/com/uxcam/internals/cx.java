// A plain stand-in for UXCam's internal helper class cx (UXCam is not served), written for this
// build: only clamp, which the camera SDK's seek bar, video fragment and photo editor call.
package com.uxcam.internals;

public final class cx {
    private cx() {}

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }
}
