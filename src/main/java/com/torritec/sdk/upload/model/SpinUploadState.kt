/*
 * Mutable per-spin record pairing a vinStock key with progress and status.
 */
package com.torritec.sdk.upload.model

data class SpinUploadState(
    val vinStock: String,
    var uploadProgress: Float,
    var uploadStatus: UploadStatus,
)
