/*
 * Possible upload states of a spin, including having no media to send.
 */
package com.torritec.sdk.upload.model

enum class UploadStatus {
    NOT_UPLOADED,
    NOT_UPLOADED_NO_MEDIA,
    UPLOADING,
    UPLOADED,
    SCHEDULED_FOR_UPLOADING,
}
