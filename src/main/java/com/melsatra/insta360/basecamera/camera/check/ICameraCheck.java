package com.melsatra.insta360.basecamera.camera.check;

/**
 * One activation check that a camera must pass after it connects.
 */
public interface ICameraCheck {
}
