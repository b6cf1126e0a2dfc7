/*
 * Contract for recording upload starts, progress, jobs, finishes and cancellations per vinStock,
 * with snapshot queries and a Flow of progress models.
 */
package com.torritec.sdk.upload.tracker

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface SpinsUploadProcessTracker {

    val totalUploadProgress: Float
    val currentState: List<SpinUploadProgressModel>

    fun isUploadingSpin(): Boolean
    fun isUploadingSpin(vinStock: String): Boolean
    fun trackUploadProgress(vinStock: String, progress: Float)
    fun registerSpinUploadJob(vin: String, job: Job)
    fun trackStartUpload(vinToJobs: List<String>)
    fun trackFinishUpload(vinStock: String)
    fun getUploadStatus(vinStock: String): SpinUploadProgressModel?
    fun trackCancelAllUploads()
    fun trackCancelUpload(vinStock: String)
    fun reset()

    /**
     * Each emission is a whole list, so collectors receive the full state every time.
     */
    fun getProgressFlow(): Flow<List<SpinUploadProgressModel>>
}
