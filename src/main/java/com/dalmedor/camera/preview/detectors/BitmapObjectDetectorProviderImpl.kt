/*
 * Builds the bitmap detector asynchronously. Construction starts TensorFlow Lite Vision setup, and
 * the detector is created from the model asset and stored only after that setup succeeds. Until
 * then provideObjectDetector returns null, so callers must ask again later. If TfLite Vision is
 * already initialized, the detector is built during construction. Otherwise setup enables the GPU
 * delegate when one is available, and falls back to default options if that attempt fails.
 */
package com.dalmedor.camera.preview.detectors

import android.content.Context
import com.google.android.gms.tflite.client.TfLiteInitializationOptions
import com.google.android.gms.tflite.gpu.support.TfLiteGpu
import org.tensorflow.lite.task.gms.vision.TfLiteVision
import org.tensorflow.lite.task.gms.vision.detector.ObjectDetector

internal class BitmapObjectDetectorProviderImpl(
    private val context: Context,
    private val assetFileName: String,
    private val detectionCategoryNames: List<String>,
    private val detectionMinProbability: Float
) : BitmapObjectDetectorProvider {

    /**
     * Set only by onTensorFlowInitialized and never cleared afterwards.
     */
    private var bitmapObjectDetector: BitmapObjectDetector? = null

    init {
        initTensorFlow()
    }

    private fun initTensorFlow() {
        if (TfLiteVision.isInitialized()) {
            onTensorFlowInitialized()
        } else {
            // If the GPU availability check task itself fails, onSuccessTask does not run this
            // block, and the detector stays null.
            TfLiteGpu.isGpuDelegateAvailable(context)
                .onSuccessTask { gpuAvailable ->
                    val optionsBuilder = TfLiteInitializationOptions.builder().apply {
                        if (gpuAvailable) {
                            setEnableGpuDelegateSupport(true)
                        }
                    }

                    TfLiteVision.initialize(context, optionsBuilder.build()).apply {
                        addOnSuccessListener {
                            onTensorFlowInitialized()
                        }
                        // Retry with default options if initialization with the options fails
                        addOnFailureListener {
                            // This fallback has only a success listener, so if it also fails the
                            // detector stays null.
                            TfLiteVision.initialize(context).apply {
                                addOnSuccessListener {
                                    onTensorFlowInitialized()
                                }
                            }
                        }
                    }
                }
        }
    }

    private fun onTensorFlowInitialized() {
        // Default detector options are used, and filtering by category and score is left to
        // BitmapObjectDetectorImpl.
        bitmapObjectDetector = BitmapObjectDetectorImpl(
            ObjectDetector.createFromFileAndOptions(
                context,
                assetFileName,
                ObjectDetector.ObjectDetectorOptions.builder().build()
            ),
            detectionCategoryNames,
            detectionMinProbability
        )
    }

    override fun provideObjectDetector() = bitmapObjectDetector
}
