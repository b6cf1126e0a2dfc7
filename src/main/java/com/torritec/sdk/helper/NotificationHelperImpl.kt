/*
 * Shows one silent, ongoing notification under a fixed id and removes it, keeping it on screen for
 * at least MIN_NOTIFICATION_TIMEOUT. showNotification builds the notification (registering its
 * channel first on API 26+), posts it and records the time in lastNotificationShown.
 * hideNotification compares the current time against that timestamp to cancel at once or later
 * through mainHandler. Independently, the system removes the notification after
 * NOTIFICATION_TIMEOUT.
 */
package com.torritec.sdk.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

import com.torritec.sdk.R

internal class NotificationHelperImpl(
    private val context: Context,
    @DrawableRes private val notificationIcon: Int
) : NotificationHelper {
    companion object {
        const val NETWORK_NOTIFICATION_CHANNEL_ID = "network.request.notification.channel.id"
        /**
         * A single fixed id means each show replaces the current notification instead of stacking
         * a new one, and both cancel paths target it.
         */
        const val NETWORK_NOTIFICATION_ID = 2
        /**
         * Passed to setTimeoutAfter, so the notification disappears after 10 s even if
         * hideNotification is never called.
         */
        const val NOTIFICATION_TIMEOUT = 10_000L
        const val MIN_NOTIFICATION_TIMEOUT = 1000L
    }

    private val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    /**
     * Volatile so a timestamp written by showNotification on one thread is seen by
     * hideNotification on another; the initial 0 makes a hide before any show take the
     * immediate-cancel branch.
     */
    @Volatile
    private var lastNotificationShown: Long = 0L

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun createChannel() {
        // Re-registering the same channel id on every show does not create duplicate channels.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                NETWORK_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.network_request),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    private fun createNotification(): Notification {
        // NotificationChannel exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        return NotificationCompat
            .Builder(context, NETWORK_NOTIFICATION_CHANNEL_ID)
            .setSilent(true)
            .setSmallIcon(notificationIcon)
            .setOngoing(true)
            .setTimeoutAfter(NOTIFICATION_TIMEOUT)
            .build()
    }

    override fun hideNotification() {
        // Example: shown at t=5000 and hidden at 5400 gives 400, which is not over 1000, so the
        // cancel is deferred a full 1000 ms to about 6400; hidden at 6500 gives 1500 and cancels
        // immediately.
        if (System.currentTimeMillis() - lastNotificationShown > MIN_NOTIFICATION_TIMEOUT) {
            notificationManager.cancel(NETWORK_NOTIFICATION_ID)
        } else {
            // The delayed cancel runs on the main looper whichever thread calls this. A show in
            // the meantime removes the pending cancel, so the new notification stays.
            mainHandler.postDelayed(
                { notificationManager.cancel(NETWORK_NOTIFICATION_ID) },
                MIN_NOTIFICATION_TIMEOUT
            )
        }
    }

    override fun showNotification() {
        // A null token clears every pending callback on this handler, which includes any deferred
        // cancel queued by hideNotification.
        mainHandler.removeCallbacksAndMessages(null)
        notificationManager.notify(NETWORK_NOTIFICATION_ID, createNotification())
        lastNotificationShown = System.currentTimeMillis()
    }
}
