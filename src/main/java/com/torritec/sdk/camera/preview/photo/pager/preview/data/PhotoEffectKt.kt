/*
 * Bounds and defaults for each photo effect; each default is the midpoint of its range, e.g.
 * contrast (0.0 + 2.0) / 2 = 1.0.
 */
@file:JvmName("PhotoEffectKt")

package com.torritec.sdk.camera.preview.photo.pager.preview.data

const val MIN_EXPOSURE = -1.5
const val MAX_EXPOSURE = 1.5
const val DEFAULT_EXPOSURE = 0.0

const val MIN_SHARPNESS = -1.0
const val MAX_SHARPNESS = 1.0
const val DEFAULT_SHARPNESS = 0.0

const val MIN_SATURATION = 0.0
const val MAX_SATURATION = 2.0
const val DEFAULT_SATURATION = 1.0

const val MIN_CONTRAST = 0.0
const val MAX_CONTRAST = 2.0
const val DEFAULT_CONTRAST = 1.0

const val MIN_BRIGHTNESS = -0.2
const val MAX_BRIGHTNESS = 0.2
const val DEFAULT_BRIGHTNESS = 0.0

/**
 * Gamma's bounds run downward; its midpoint (1.5 + 0.25) / 2 = 0.875 is the default.
 */
const val MIN_GAMMA = 1.5
const val MAX_GAMMA = 0.25
const val DEFAULT_GAMMA = 0.875
