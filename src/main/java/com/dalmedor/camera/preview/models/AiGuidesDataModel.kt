/*
 * Holds the detection model file path, the accepted category names and the minimum probability,
 * each with a default.
 */
package com.dalmedor.camera.preview.models

data class AiGuidesDataModel(
    val filePath: String = DEFAULT_AI_MODEL_FILE_NAME,
    val validCategories: List<String> = DEFAULT_CATEGORY_NAMES,
    val minProbability: Float = DEFAULT_MIN_PROBABILITY
)

/**
 * Category names used when no list is passed to the constructor.
 */
private val DEFAULT_CATEGORY_NAMES = listOf("car", "truck")

private const val DEFAULT_AI_MODEL_FILE_NAME = "mobilenet_v1.tflite"

private const val DEFAULT_MIN_PROBABILITY = 0.5f
