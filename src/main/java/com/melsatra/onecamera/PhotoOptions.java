package com.melsatra.onecamera;

/**
 * The options of one photo mode as cached for a camera.
 */
public class PhotoOptions {
}
