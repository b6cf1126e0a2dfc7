/*
 * Exposes the detection area rectangle and shows error or success feedback, each taking a doAfter
 * callback.
 */
package com.dalmedor.camera.preview.views.detectors

import android.graphics.RectF

interface ObjectDetectionOverlay {
    val detectionAreaRect: RectF

    fun showErrorDetection(doAfter: () -> Unit)
    fun showSuccessDetection(doAfter: () -> Unit)
}
