/*
 * Minimum, maximum and default value of one adjustable photo effect.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

data class PhotoEffectMeta(val min: Double, val max: Double, val default: Double)
