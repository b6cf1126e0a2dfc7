/*
 * Declares the contract for finding one bounding box in a bitmap, limited by allowed category
 * names and a minimum score.
 */
package com.dalmedor.camera.preview.detectors

import android.graphics.Bitmap
import android.graphics.RectF

interface BitmapObjectDetector {
    fun detect(bitmap: Bitmap): RectF?

    val categoryNames: List<String>
    val minProbability: Float
}
