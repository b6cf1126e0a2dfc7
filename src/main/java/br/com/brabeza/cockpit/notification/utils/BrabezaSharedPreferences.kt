/*
 * Reads and writes string values in a private SharedPreferences file for the notification module.
 */
package br.com.brabeza.cockpit.notification.utils

import android.content.Context

internal class BrabezaSharedPreferences(val context: Context) {

    companion object {
        private const val NOTIFICATION_PREFS_FILE = "br.com.brabeza.cockpit.notification" + "NotificationPrefsFile"
    }

    /**
     * Returns defaultValue both when the key is absent and when getString yields null.
     */
    fun get(key: String, defaultValue: String): String =
        context.getSharedPreferences(NOTIFICATION_PREFS_FILE, Context.MODE_PRIVATE)
            .getString(key, defaultValue) ?: defaultValue

    fun save(key: String, value: String) {
        // apply updates memory at once and writes to disk asynchronously.
        context.getSharedPreferences(NOTIFICATION_PREFS_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
