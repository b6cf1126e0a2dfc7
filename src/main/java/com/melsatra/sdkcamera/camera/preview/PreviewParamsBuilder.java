/*
 * Holds preview stream settings through chainable setters that return this. Audio uses a
 * three-state field: until setAudioEnabled is called, isAudioEnabled follows the preview type, and
 * afterwards the explicit choice wins.
 */
package com.melsatra.sdkcamera.camera.preview;

import com.melsatra.sdkcamera.camera.resolution.PreviewStreamResolution;

public class PreviewParamsBuilder {

    public PreviewStreamResolution streamResolution;
    public int previewType;
    // -1: not set (follows preview type), 0: disabled, 1: enabled
    public int audioMode = -1;

    public PreviewStreamResolution getStreamResolution() {
        return streamResolution;
    }

    public int getPreviewType() {
        return previewType;
    }

    /**
     * While audioMode is -1, only previewType 2 gives true, so type 1 gives false; after
     * setAudioEnabled(false), even type 2 gives false.
     */
    public boolean isAudioEnabled() {
        if (audioMode == -1) {
            return previewType == 2;
        } else {
            return audioMode == 1;
        }
    }

    /**
     * Once called, audioMode never returns to -1, so later setPreviewType calls stop affecting the
     * audio result.
     */
    public PreviewParamsBuilder setAudioEnabled(boolean audioEnabled) {
        audioMode = audioEnabled ? 1 : 0;
        return this;
    }

    public PreviewParamsBuilder setStreamResolution(PreviewStreamResolution streamResolution) {
        this.streamResolution = streamResolution;
        return this;
    }

    public PreviewParamsBuilder setPreviewType(int previewType) {
        this.previewType = previewType;
        return this;
    }

    @Override
    public String toString() {
        return "PreviewParamsBuilder{" +
                "streamResolution=" + streamResolution +
                ", previewType=" + previewType +
                ", audioMode=" + audioMode +
                ", isAudioEnabled=" + isAudioEnabled() +
                '}';
    }
}
