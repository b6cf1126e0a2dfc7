/*
 * Implements ImageEditor by handing enhancement to an OpenCV-based enhancer. It writes bitmaps as
 * JPEG at quality 100, the top of Bitmap.compress's 0–100 scale. FileOutputStream truncates and
 * overwrites any existing file at the path.
 */
package com.torritec.sdk.camera.preview.photo.pager.editor

import android.graphics.Bitmap

import com.torritec.sdk.common.cv.OpenCVPhotoEnhancer
import com.torritec.sdk.common.cv.PhotoEnhancer

import java.io.FileOutputStream

internal class ImageEditorImpl : ImageEditor {

    companion object {
        private const val COMPRESS_QUALITY = 100
    }

    private val photoEnhancer: PhotoEnhancer = OpenCVPhotoEnhancer()

    override fun updateFile(bitmap: Bitmap, path: String) {
        FileOutputStream(path).apply {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, this)
            close()
        }
    }

    override fun autoEnhance(bitmap: Bitmap): Bitmap {
        return this.photoEnhancer.autoEnhance(bitmap)
    }
}
