/*
 * Contract for scheduling spin upload batches and cancelling all scheduled uploads.
 */
package com.torritec.sdk.upload.manager

interface SpinsUploadManager {
    fun uploadSpins(uploadSpinsModel: UploadSpinsModel)
    fun cancelAllUploads()
}
