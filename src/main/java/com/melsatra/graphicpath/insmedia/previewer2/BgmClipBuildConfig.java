/*
 * Holds settings for building a background-music clip from a source URL: the trim range in the
 * source, where the clip sits in media time, its volume and its fade lengths.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

public class BgmClipBuildConfig {

    /**
     * The short form keeps the field defaults: position -1, start and end 0, volume 1, and 1000 ms
     * fades.
     */
    public BgmClipBuildConfig(String url, double totalSrcDurationMs) {
        this.url = url;
        this.totalSrcDurationMs = totalSrcDurationMs;
    }

    public BgmClipBuildConfig(String url, double totalSrcDurationMs,
            double startSrcTimeMs, double endSrcTimeMs, double positionInMediaTimeMs) {
        this.url = url;
        this.totalSrcDurationMs = totalSrcDurationMs;
        this.positionInMediaTimeMs = positionInMediaTimeMs;
        this.startSrcTimeMs = startSrcTimeMs;
        this.endSrcTimeMs = endSrcTimeMs;
    }

    public String url;
    public double totalSrcDurationMs;
    public double positionInMediaTimeMs = -1;
    public double startSrcTimeMs = 0;
    public double endSrcTimeMs = 0;
    public double volume = 1;
    public double afadeInDurationMs = 1000;
    public double afadeOutDurationMs = 1000;

}
