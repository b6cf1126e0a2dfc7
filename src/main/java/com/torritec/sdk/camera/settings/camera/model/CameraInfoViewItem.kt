/*
 * Pairs a camera id and name with a mutable selection flag, which equality and hashing also
 * compare.
 */
package com.torritec.sdk.camera.settings.camera.model

internal data class CameraInfoViewItem(
    val id: String,
    val name: String,
    var isSelected: Boolean = false
)
