/*
 * Holds the audio settings for a request: an enable flag, a codec, a sample rate and a bitrate.
 */
package com.melsatra.onecamera.camerarequest;

public class AudioParam {
    /**
     * A new instance has audio enabled, with codec, sample rate and bitrate all 0.
     */
    public boolean enable = true;
    public int codec;
    public int sampleRate = 0;
    public int bitrate = 0;

    public AudioParam() {
    }

    private int getBitrate() {
        return bitrate;
    }

    private int getCodec() {
        return codec;
    }

    private boolean getEnable() {
        return enable;
    }

    private int getSampleRate() {
        return sampleRate;
    }
}
