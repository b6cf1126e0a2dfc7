/*
 * Turns each upload request into an expedited one-time WorkManager job run by SpinUploadWorker.
 * Every job shares one tag, which is how cancelAllUploads reaches all of them. Each batch is
 * enqueued under a fresh random name, so batches never chain onto each other.
 */
package com.torritec.sdk.upload.manager

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.torritec.sdk.upload.SpinUploadWorker
import java.util.UUID

class SpinsUploadManagerImpl(private val context: Context) : SpinsUploadManager {

    companion object {
        private const val UPLOAD_WORK_TAG = "UPLOAD_WORK_TAG"
    }

    override fun cancelAllUploads() {
        WorkManager.getInstance(context).cancelAllWorkByTag(UPLOAD_WORK_TAG)
    }

    override fun uploadSpins(uploadSpinsModel: UploadSpinsModel) {
        // These keys must match what SpinUploadWorker reads. The list becomes a String array
        // because WorkManager Data holds arrays, not lists.
        val input = workDataOf(
            "KEY_VIN_ITEMS" to uploadSpinsModel.vinItems.toTypedArray(),
            "KEY_INPUT_DESHAKE_DISABLED" to uploadSpinsModel.deshakeDisabled,
        )
        // If the app has no expedited quota left, RUN_AS_NON_EXPEDITED_WORK_REQUEST runs this
        // request as normal work.
        val uploadRequest = OneTimeWorkRequestBuilder<SpinUploadWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(input)
            .addTag(UPLOAD_WORK_TAG)
            .build()

        // Each batch gets its own unique work name
        WorkManager.getInstance(context)
            .beginUniqueWork(UUID.randomUUID().toString(),
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                uploadRequest)
            .enqueue()
    }
}
