package com.melsatra.camera;

/**
 * Options of one request sent to the camera.
 */
public class RequestOptions {
}
