package com.dalmedor.camera.preview.models

/**
 * A data model containing unchanging state config values needed by the DeviceMotionController
 */
internal data class DeviceMotionControllerDataModel(
    val normalZRotation: Float = -90f,
    val zRotationThreshold: Float = 30f,
    val normalYRotation: Float = 0f,
    val yRotationThreshold: Float = 30f,
    val xRotationMinThreshold: Float = 0.5f,
    val xRotationMaxThreshold: Float = 90f,
    // error visibility config
    val errorVisibilityDuration: Long = 1_200L,
    // walk around tracking config
    val maxWalkAroundRotation: Float = 385f,
    val maxWalkAroundTime: Long = 30000,
    val speedThreshold: Float = 0.3f,
    val directionThresholdDegrees: Float = 20f,
    val mode: OverlayMode,
    /** String mapping of errors */
    val errorsMap: Map<DeviceMotionError, String>,
    // overlay display config
    val showGrid: Boolean = false,
    val showErrorMessages: Boolean = false,
    val showProgressIndicator: Boolean = false,
    val aiGuides: AiGuidesDataModel? = null,
    val previewAspectRatio: Double = 16.0 / 9.0
)
