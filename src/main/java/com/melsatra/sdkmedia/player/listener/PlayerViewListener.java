/*
 * Receives the capture player view's loading, failure and pipeline-release events; each method
 * does nothing unless overridden.
 */
package com.melsatra.sdkmedia.player.listener;

public interface PlayerViewListener {
    default void onLoadingStatusChanged(boolean isLoading) {
    }

    default void onLoadingFinish() {
    }

    default void onFail(int errorCode, String errorMsg) {
    }

    default void onReleaseCameraPipeline() {
    }
}
