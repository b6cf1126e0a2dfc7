/*
 * Reads and writes strings in one private preferences file. get always reads the lgpd_url key with
 * a fixed fallback, while save can write any key.
 */
package br.com.brabeza.cockpit.lgpd.utils

import android.content.Context

class BrabezaSharedPreferences(private val context: Context) {
    /**
     * The default is returned both when the key is missing and when getString yields null.
     */
    fun get(): String =
        context.getSharedPreferences("br.com.brabeza.cockpit.LgpdPrefsFile", Context.MODE_PRIVATE)
            .getString("lgpd_url", "https://staging.portal.example/") ?: "https://staging.portal.example/"

    /**
     * apply() commits to memory at once and writes to disk in the background.
     */
    fun save(key: String?, value: String) =
        context.getSharedPreferences("br.com.brabeza.cockpit.LgpdPrefsFile", Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
}
