/*
 * Estimates remaining upload time from bytes sent and elapsed time, computed on
 * Dispatchers.Default; startTime must be set before the call.
 */
package br.com.brabeza.cockpit.vision360.util

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadTimeCalculator {
    @JvmField
    var startTime: Long = 0

    suspend fun calculateTimeRemaining(bytesUploaded: Long, bytesTotal: Long): Calendar? {
        return withContext(Dispatchers.Default) {
            // Zero on either side returns null, which also avoids dividing by zero.
            if (bytesTotal == 0L || bytesUploaded == 0L) {
                null
            } else {
                // Remaining time extrapolated from the elapsed time and the uploaded fraction
                val eta = Calendar.getInstance()
                val timeTaken = System.currentTimeMillis() - startTime
                // For example, 10000 ms elapsed with 25 of 100 bytes sent gives 100*10000/25 -
                // 10000 = 30000 ms left.
                eta.timeInMillis = bytesTotal * timeTaken / bytesUploaded - timeTaken
                eta
            }
        }
    }
}
