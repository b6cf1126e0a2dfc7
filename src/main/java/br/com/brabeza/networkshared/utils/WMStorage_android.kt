/*
 * Stores a string in the private preferences file that WMStorage reads, and the apply call commits
 * it asynchronously.
 */
package br.com.brabeza.networkshared.utils

import android.app.Application
import android.content.Context

fun Application.putString(key: String?, value: String) {
    getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
        .edit()
        .putString(key, value)
        .apply()
}
