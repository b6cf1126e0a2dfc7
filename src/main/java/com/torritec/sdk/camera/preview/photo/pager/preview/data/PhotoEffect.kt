/*
 * Adjustable photo effects, each holding its slider range and neutral default from the constants
 * in PhotoEffectKt.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

enum class PhotoEffect(val meta: PhotoEffectMeta) {
    /**
     * GAMMA's min (1.5) is larger than its max (0.25), so its range runs downward.
     */
    GAMMA(PhotoEffectMeta(MIN_GAMMA, MAX_GAMMA, DEFAULT_GAMMA)),
    EXPOSURE(PhotoEffectMeta(MIN_EXPOSURE, MAX_EXPOSURE, DEFAULT_EXPOSURE)),
    SHARPNESS(PhotoEffectMeta(MIN_SHARPNESS, MAX_SHARPNESS, DEFAULT_SHARPNESS)),
    SATURATION(PhotoEffectMeta(MIN_SATURATION, MAX_SATURATION, DEFAULT_SATURATION)),
    CONTRAST(PhotoEffectMeta(MIN_CONTRAST, MAX_CONTRAST, DEFAULT_CONTRAST)),
    BRIGHTNESS(PhotoEffectMeta(MIN_BRIGHTNESS, MAX_BRIGHTNESS, DEFAULT_BRIGHTNESS))
}
