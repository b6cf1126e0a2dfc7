/*
 * Kinds of capture the SDK distinguishes: photo, video, spherical, damage, and video with audio.
 */
package com.torritec.sdk.common.model;

public enum CaptureMode {
    MODE_PHOTO,
    MODE_VIDEO,
    MODE_SPHERICAL,
    MODE_DAMAGE,
    MODE_VIDEO_AND_AUDIO
}
