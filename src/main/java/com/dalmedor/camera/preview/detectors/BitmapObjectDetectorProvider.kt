/*
 * Declares a source of a detector that may not be ready yet, returning null until then.
 */
package com.dalmedor.camera.preview.detectors

interface BitmapObjectDetectorProvider {
    fun provideObjectDetector(): BitmapObjectDetector?
}
