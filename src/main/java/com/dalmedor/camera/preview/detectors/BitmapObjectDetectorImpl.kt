/*
 * Runs a TensorFlow Lite object detector on a bitmap and reduces its detections to a single
 * bounding box. That box is the largest-area one among detections that have an allowed category at
 * or above the score threshold, or null when no detection qualifies.
 */
package com.dalmedor.camera.preview.detectors

import android.graphics.Bitmap
import android.graphics.RectF
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.gms.vision.detector.Detection
import org.tensorflow.lite.task.gms.vision.detector.ObjectDetector

internal class BitmapObjectDetectorImpl(
    private val objectDetector: ObjectDetector,
    override val categoryNames: List<String>,
    override val minProbability: Float
): BitmapObjectDetector {

    override fun detect(bitmap: Bitmap): RectF? {
        // Largest valid detection by bounding box area wins
        return objectDetector.detect(TensorImage.fromBitmap(bitmap))
            .filter { isValidDetection(it) }
            .sortedByDescending { it.boundingBox.width() * it.boundingBox.height() }
            .map { it.boundingBox }
            .firstOrNull()
    }

    /**
     * One matching category is enough: a category needs both a listed label and score >=
     * minProbability. For example, a score of 0.4 fails when minProbability is 0.5.
     */
    private fun isValidDetection(detection: Detection) = detection.categories.any {
        categoryNames.contains(it.label) && it.score >= minProbability
    }
}
