/*
 * Declares bitmap editing operations: automatic enhancement, writing a bitmap to a file path, and
 * a nested contract for setting and resetting effect values.
 */
package com.torritec.sdk.camera.preview.photo.pager.editor

import android.graphics.Bitmap

import com.torritec.sdk.camera.preview.photo.pager.preview.data.PhotoEffect

internal interface ImageEditor {

    interface BitmapEffectsEditor {
        fun setEffectValue(photoEffect: PhotoEffect, value: Double)
        fun resetEffects()
    }

    fun autoEnhance(bitmap: Bitmap): Bitmap
    fun updateFile(bitmap: Bitmap, path: String)
}
