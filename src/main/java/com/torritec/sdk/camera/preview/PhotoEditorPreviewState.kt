/*
 * Visibility flags for the auto-enhance, adjustments and reset-all controls.
 */
package com.torritec.sdk.camera.preview

internal data class PhotoEditorPreviewState(
    val isAutoenhanceVisible: Boolean,
    val isAdjustmentsVisible: Boolean,
    val isResetAllVisible: Boolean
)
