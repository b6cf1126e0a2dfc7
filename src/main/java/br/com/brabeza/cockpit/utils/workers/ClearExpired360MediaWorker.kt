/*
 * Background job that clears expired 360 media: it loads the expired VIN rows from the Vision360
 * database, asks the TorriTec SDK spin manager to remove each row's spin by hash, and then deletes
 * those rows.
 */
package br.com.brabeza.cockpit.utils.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import br.com.brabeza.cockpit.vision360.infra.Vision360DataBase

import com.torritec.sdk.TorriTecSdk

class ClearExpired360MediaWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val vision360db: Vision360DataBase
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result =
        try {
            val vinDao = vision360db.vinDao()
            val vinsExpired = vinDao.getExpiredVins()
            vinsExpired.forEach { TorriTecSdk.getInstance().spinManager.removeSpin(it.hash, true) }
            // Rows are deleted only after every SDK removal succeeds. If any step throws, the
            // catch returns failure and the rows stay.
            vision360db.vinDao().deleteVin(*vinsExpired.toTypedArray())
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
}
