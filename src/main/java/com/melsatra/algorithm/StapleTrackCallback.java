/*
 * Receives staple-tracking errors, or per-frame FOV, rect, quaternion and position results.
 */
package com.melsatra.algorithm;

public interface StapleTrackCallback {
    void onStapleTrackError(int errorCode);

    void onStapleTrackResult(double frameTime, float fov, float[] rect, float[] quat, float[] middlePosition);
}
