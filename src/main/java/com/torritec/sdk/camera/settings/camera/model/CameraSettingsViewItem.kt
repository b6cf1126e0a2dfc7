/*
 * Holds one entry's white balance and exposure values, the range allowed for each, and their unit
 * labels, all as read-only properties.
 */
package com.torritec.sdk.camera.settings.camera.model

import android.util.Range

/**
 * The current values may be null, while the ranges and units are always required; both capability
 * flags default to false.
 */
internal data class CameraSettingsViewItem(
    val id: String,
    val hasWhiteBalanceSetting: Boolean = false,
    val hasExposureSetting: Boolean = false,
    val tempRange: Range<Int>,
    val isoRange: Range<Int>,
    val shutterSpeedRange: Range<Int>,
    val temp: Int?,
    val iso: Int?,
    val shutterSpeed: Int?,
    val temperatureUnit: String,
    val shutterSpeedUnit: String
)
