/*
 * Runs a WorkManager job that uploads the spin for each VIN in its input data and shows progress
 * in an ongoing foreground notification. doWork reads the VINs and the deshake flag, reports the
 * batch start to SpinsUploadProcessTracker, and starts one upload coroutine per VIN through
 * SpinProvider. Each upload's progress callback writes a byte fraction into the tracker and asks
 * for a notification refresh. lastNotificationTime throttles those refreshes to one every 500 ms.
 * The notification shows the tracker's total progress and offers a cancel action that cancels this
 * work through WorkManager.
 */
package com.torritec.sdk.upload

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.torritec.sdk.R
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.data.Asset
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Worker that takes care of uploading given spins and tracking the upload progress.
 */
class SpinUploadWorker(appContext: Context, parameters: WorkerParameters) : CoroutineWorker(appContext, parameters),
    KoinComponent {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val uploadTracker: SpinsUploadProcessTracker by inject()
    private val spinProvider: SpinProvider by inject()
    private val notificationIconProvider: UploadNotificationIconProvider by inject()

    /**
     * Time in ms of the last foreground refresh; doWork resets it to 0 so the first progress
     * callback always refreshes.
     */
    private var lastNotificationTime: Long = 0

    override suspend fun doWork(): Result {
        return try {
            lastNotificationTime = 0

            // A missing VIN array fails the work before anything is tracked; an empty array tracks
            // an empty start and succeeds.
            val vins = inputData.getStringArray(KEY_VIN_ITEMS) ?: return Result.failure()
            val deshakeDisabled = inputData.getBoolean(KEY_INPUT_DESHAKE_DISABLED, false)

            uploadTracker.trackStartUpload(vins.toList())

            // supervisorScope in createSpinUploadJob returns only after its launched child
            // completes, so VINs upload one after another and each join here returns at once.
            vins.map { createSpinUploadJob(it, deshakeDisabled) }.forEach { it.join() }
            Result.success()
        } catch (throwable: Throwable) {
            notificationManager.cancel(UPLOAD_NOTIFICATION_ID)
            uploadTracker.trackCancelAllUploads()

            Result.failure()
        }
    }

    /**
     * From Android Q the data-sync foreground service type is passed with the notification; older
     * versions take only the id and the notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ForegroundInfo(
            UPLOAD_NOTIFICATION_ID,
            createNotification(uploadTracker.totalUploadProgress),
            FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
    } else {
        ForegroundInfo(UPLOAD_NOTIFICATION_ID, createNotification(uploadTracker.totalUploadProgress))
    }

    private suspend fun createSpinUploadJob(vin: String, deshakeDisabled: Boolean): Job = supervisorScope {
        launch(Dispatchers.IO) {
            try {
                // The tracker receives this VIN's own Job; cancellation of that Job is caught
                // below and reported as a cancelled upload for this VIN rather than failing the
                // whole work.
                uploadTracker.registerSpinUploadJob(vin, this.coroutineContext.job)
                trackUploadProcess(this, vin, deshakeDisabled)
            } catch (e: CancellationException) {
                uploadTracker.trackCancelUpload(vin)
            } catch (e: InterruptedException) {
                uploadTracker.trackCancelUpload(vin)
            }
        }
    }

    private suspend fun trackUploadProcess(scope: CoroutineScope, vin: String, deshakeDisabled: Boolean) {
        uploadTracker.trackUploadProgress(vin, 0f)
        spinProvider.uploadSpin(
            vin,
            object : SpinUploadProgressCallback {
                override fun onFailure(vin: String, error: Throwable) {
                    uploadTracker.trackCancelUpload(vin)
                }

                override fun onSpinUploadProgress(
                    currentAsset: Asset,
                    spinBytesUploaded: Long,
                    spinBytesTotal: Long,
                ): Boolean {
                    // The return value tells the provider whether the tracker still lists this VIN
                    // as uploading. Progress is a byte fraction: 2,500,000 of 10,000,000 bytes is
                    // tracked as 0.25.
                    val uploading = uploadTracker.isUploadingSpin(vin)
                    if (uploading) {
                        uploadTracker.trackUploadProgress(
                            vin,
                            spinBytesUploaded.toFloat() / spinBytesTotal,
                        )
                    }
                    // The refresh runs in its own coroutine because this callback does not
                    // suspend.
                    scope.launch { checkForForeground() }
                    return uploading
                }

                override fun onSuccess(vin: String) {
                    uploadTracker.trackFinishUpload(vin)
                }
            },
            deshakeDisabled,
        )
    }

    private suspend fun checkForForeground() {
        val notificationTime = System.currentTimeMillis()
        // Refreshes at most once per 500 ms: after a refresh at 1000 ms, a callback at 1300 ms is
        // skipped and one at 1600 ms refreshes.
        if (notificationTime - lastNotificationTime > NOTIFICATION_PERIOD) {
            lastNotificationTime = notificationTime
            setForeground()
        }
    }

    private val notificationManager: NotificationManager
        get() = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @SuppressLint("RestrictedApi")
    private fun createNotification(progress: Float): Notification {
        val title = applicationContext.getString(R.string.upload)
        val cancel = applicationContext.getString(R.string.my_spins_cancel_all)

        // The action's pending intent cancels this worker by its id, which ends doWork through its
        // catch block.
        val pendingIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        createChannel()

        val notification =
            NotificationCompat.Builder(applicationContext, UPLOAD_NOTIFICATION_CHANNEL_ID)
                .setSilent(true)
                .setContentTitle(title)
                .setTicker(progress.toString())
                .setProgress(MAX_NOTIFICATION_PROGRESS, (progress * MAX_NOTIFICATION_PROGRESS).toInt(), false)
                .setSmallIcon(notificationIconProvider.icon)
                .setColor(notificationIconProvider.color)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_delete, cancel, pendingIntent)
                .setTimeoutAfter(NOTIFICATION_TIMEOUT)
                .build()
        return notification
    }

    /**
     * Called before each notification build; creating a channel whose id already exists does not
     * add a second channel.
     */
    private fun createChannel() {
        val nm = notificationManager
        val title = applicationContext.getString(R.string.upload)
        val mChannel =
            NotificationChannel(UPLOAD_NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT)
        nm.createNotificationChannel(mChannel)
    }

    private suspend fun setForeground() {
        try {
            setForeground(getForegroundInfo())
        } catch (e: IllegalStateException) {
            // The work cannot be moved to the foreground right now; the upload goes on anyway.
        }
    }

    companion object {
        private const val UPLOAD_NOTIFICATION_CHANNEL_ID = "spin.upload.notification.channel.id"
        private const val UPLOAD_NOTIFICATION_ID = 1899
        private const val MAX_NOTIFICATION_PROGRESS = 100
        private const val NOTIFICATION_PERIOD = 500L
        private const val NOTIFICATION_TIMEOUT = 10000L

        const val KEY_VIN_ITEMS = "KEY_VIN_ITEMS"
        const val KEY_INPUT_DESHAKE_DISABLED = "KEY_INPUT_DESHAKE_DISABLED"

        const val UPLOAD_WORK_TAG = "UPLOAD_WORK_TAG"
    }
}
