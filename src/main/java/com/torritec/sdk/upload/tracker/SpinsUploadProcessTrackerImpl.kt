/*
 * Holds upload status per VIN in memory and pushes a snapshot of all statuses to observers after
 * each track call changes one. Jobs registered under the same key gate progress updates. Finishing
 * or canceling cancels and drops the job first, so late progress reports for that key are ignored.
 */
package com.torritec.sdk.upload.tracker

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SpinsUploadProcessTrackerImpl(private val scope: CoroutineScope) :
    SpinsUploadProcessTracker {
    /**
     * There is no replay and no buffer, so emit waits for current collectors and a late subscriber
     * sees only later snapshots; getCurrentState fills that gap.
     */
    private val progressFlow = MutableSharedFlow<List<SpinUploadProgressModel>>()
    private val progressMap = ConcurrentHashMap<String, SpinUploadProgressModel>()
    private val jobMap = ConcurrentHashMap<String, Job>()

    private fun emitStatuses() {
        // The snapshot is taken when the launched coroutine runs, not when emitStatuses is called.
        scope.launch {
            progressFlow.emit(progressMap.values.toList())
        }
    }

    private fun removeJob(vinStock: String) {
        jobMap[vinStock]?.cancel()
        jobMap.remove(vinStock)
    }

    override val currentState: List<SpinUploadProgressModel> get() {
        return progressMap.values.toList()
    }

    override fun getProgressFlow(): Flow<List<SpinUploadProgressModel>> {
        return progressFlow
    }

    override val totalUploadProgress: Float get() {
        if (progressMap.isEmpty()) {
            return 0f
        }

        // This is a plain mean over every entry, including finished or canceled ones, so entries
        // at 0.5 and 1.0 give 0.75.
        return progressMap.values.map { it.progress }.average().toFloat()
    }

    override fun getUploadStatus(vinStock: String) = progressMap[vinStock]

    override fun isUploadingSpin(): Boolean {
        return progressMap.keys.any { isUploadingSpin(it) }
    }

    override fun registerSpinUploadJob(vin: String, job: Job) {
        jobMap[vin] = job
    }

    override fun reset() {
        // Both maps are cleared without emitting, so observers keep the last snapshot they
        // received.
        progressMap.clear()
        jobMap.values.forEach { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        jobMap.clear()
    }

    override fun trackCancelAllUploads() {
        progressMap.keys.forEach { key ->
            removeJob(key)
            // Every tracked key becomes Canceled, whatever its status was.
            progressMap[key] = SpinUploadProgressModel.Canceled(key)
        }
        emitStatuses()
    }

    override fun trackCancelUpload(vinStock: String) {
        removeJob(vinStock)
        progressMap[vinStock] = SpinUploadProgressModel.Canceled(vinStock)
        emitStatuses()
    }

    override fun trackFinishUpload(vinStock: String) {
        removeJob(vinStock)
        progressMap[vinStock] = SpinUploadProgressModel.Succeeded(vinStock)
        emitStatuses()
    }

    override fun trackStartUpload(vinToJobs: List<String>) {
        vinToJobs.forEach {
            progressMap[it] = SpinUploadProgressModel.Enqueued(it)
        }
        emitStatuses()
    }

    override fun trackUploadProgress(vinStock: String, progress: Float) {
        if (jobMap.containsKey(vinStock)) {
            progressMap[vinStock] = SpinUploadProgressModel.Uploading(vinStock, progress)
            emitStatuses()
        }
    }

    override fun isUploadingSpin(vinStock: String): Boolean {
        // An unknown key gives null, which matches neither type, so the result is false.
        return progressMap[vinStock].let {
            it is SpinUploadProgressModel.Uploading || it is SpinUploadProgressModel.Enqueued
        }
    }
}
