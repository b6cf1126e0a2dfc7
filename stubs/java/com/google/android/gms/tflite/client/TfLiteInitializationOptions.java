/*
 * A plain stand-in, written for this build, for Google Play services' TensorFlow Lite options
 * (play-services-tflite-java is served by no registry): the builder the object detector's set-up
 * calls.
 */
package com.google.android.gms.tflite.client;

public class TfLiteInitializationOptions {
    private final boolean gpuDelegateSupport;

    private TfLiteInitializationOptions(boolean gpuDelegateSupport) {
        this.gpuDelegateSupport = gpuDelegateSupport;
    }

    public boolean isGpuDelegateSupportEnabled() {
        return gpuDelegateSupport;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean gpuDelegateSupport;

        public Builder setEnableGpuDelegateSupport(boolean enable) {
            gpuDelegateSupport = enable;
            return this;
        }

        public TfLiteInitializationOptions build() {
            return new TfLiteInitializationOptions(gpuDelegateSupport);
        }
    }
}
