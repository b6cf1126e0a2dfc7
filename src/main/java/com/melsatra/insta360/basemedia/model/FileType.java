/*
 * Lists the kinds of lens or projection layout a media file can have.
 */
package com.melsatra.insta360.basemedia.model;

public enum FileType {
    UNPANORAMA,
    VR180,
    VR360,
    FISH_EYE,
    WIDE_ANGLE,
    SPECIAL_SELFIE,
}
