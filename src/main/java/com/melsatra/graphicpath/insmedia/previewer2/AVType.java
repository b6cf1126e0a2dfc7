/*
 * Integer codes that tell a video track, 0, from an audio track, 1.
 */
package com.melsatra.graphicpath.insmedia.previewer2;

public class AVType {
    /**
     * Video type
     */
    public static final int VIDEO = 0;
    /**
     * Audio type
     */
    public static final int AUDIO = 1;
}
