/*
 * Runs as a WorkManager job that starts RegistrationIntentService as a foreground service and
 * reports success once the start call returns.
 */
package br.com.brabeza.cockpit.crm.tools.utils.workmanager

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import br.com.brabeza.cockpit.crm.tools.utils.services.RegistrationIntentService

class InitialServiceWork(private val appContext: Context, workerParams: WorkerParameters) : Worker(
        appContext,
        workerParams
) {


    override fun doWork(): Result {
        return try {
            ContextCompat.startForegroundService(appContext, Intent(appContext, RegistrationIntentService::class.java))
            Result.success()
        } catch (e: Exception) {
            // Any exception from the start call asks WorkManager to run the job again under its
            // backoff policy.
            Result.retry()
        }
    }

}
