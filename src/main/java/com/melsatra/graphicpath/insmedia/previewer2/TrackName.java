/*
 * String constants for three track names: video, audio and bgm.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

public class TrackName {

    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";
    public static final String BGM = "bgm";
}
