/*
 * Holds settings for building a clip from a group of source URIs: trim range, total duration,
 * audio volume, mixing weights and fades, time scales, video frame rate and size, audio mode,
 * bitrate and buffer hints. The constructor sets only the URI group, and every other field keeps
 * its default until the caller assigns it.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

public class FileClipBuildConfig {

    public boolean hasAudio = false;
    public double endCutscenesDurationMs = 0;
    public double muteBgmForRangeTimeScaleLessThan = 1;

    public String[] uriGroup;
    public double startTimeMsInSrc = 0;
    public double endTimeMsInSrc = 0;
    public double totalSrcDurationMs = 0;
    public double audioVolume = 1;
    public double afadeInDurationMs = 1000;
    public double afadeOutDurationMs = 1000;
    public float ambientSoundWeight = 0.8f;
    public float voiceWeight = 2;
    public TimeScale[] timeScales;
    public double videoFramerate = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int audioMode = 0;
    public long bitrate = 0;
    public long customBufferSizeInBytes = 0;
    public long[] mediaPartSize;

    public FileClipBuildConfig(String[] uriGroup) {
        this.uriGroup = uriGroup;
    }
}
