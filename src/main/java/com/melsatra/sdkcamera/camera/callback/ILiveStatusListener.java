/*
 * Live push listener whose methods all default to empty bodies, so implementers override only what
 * they need.
 */
package com.melsatra.sdkcamera.camera.callback;

public interface ILiveStatusListener {

    default void onLivePushStarted() {

    }

    default void onLiveFpsUpdate(int fps) {

    }

    default void onLivePushFinished() {

    }

    default void onLivePushError(int errorCode, String errorDesc) {

    }
}
