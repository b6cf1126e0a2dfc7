/*
 * Closed set of per-spin upload events, each with its vinStock and a progress fraction. Succeeded,
 * Failed and Canceled always report 1.0, and Enqueued always reports 0.0.
 */
package com.torritec.sdk.upload.tracker

sealed class SpinUploadProgressModel(open val vinStock: String, open val progress: Float) {

    companion object {
        private const val MAX_PROGRESS = 1.0f
        private const val MIN_PROGRESS = 0.0f
    }

    data class Succeeded(override val vinStock: String) : SpinUploadProgressModel(vinStock, MAX_PROGRESS)
    data class Failed(override val vinStock: String) : SpinUploadProgressModel(vinStock, MAX_PROGRESS)
    /**
     * Only variant whose progress comes from the caller; nothing here keeps it within 0 to 1.
     */
    data class Uploading(override val vinStock: String, override val progress: Float) : SpinUploadProgressModel(vinStock, progress)
    data class Canceled(override val vinStock: String) : SpinUploadProgressModel(vinStock, MAX_PROGRESS)
    data class Enqueued(override val vinStock: String) : SpinUploadProgressModel(vinStock, MIN_PROGRESS)
}
