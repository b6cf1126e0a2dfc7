/*
 * Private filter defaults: contrast and gamma 2.0, brightness 1.5, saturation 1.0, exposure and
 * sharpen 0.0.
 */
package com.torritec.sdk.common.photo

private const val DEFAULT_CONTRAST = 2.0f
private const val DEFAULT_GAMMA = 2.0f
private const val DEFAULT_BRIGHTNESS = 1.5f
private const val DEFAULT_SATURATION = 1.0f
private const val DEFAULT_EXPOSURE = 0.0f
private const val DEFAULT_SHARPEN = 0.0f
