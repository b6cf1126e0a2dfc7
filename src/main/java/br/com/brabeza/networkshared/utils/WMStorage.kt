/*
 * Keeps string and boolean values in one private SharedPreferences file. String saves go through
 * the Application.putString extension, which writes to the same file, so both see the same
 * entries.
 */
package br.com.brabeza.networkshared.utils

import android.app.Application
import android.content.Context

class WMStorage(val context: Application) {

    operator fun get(key: String?): String? {
        return context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
            .getString(key, "");
    }

    fun contains(key: String?): Boolean {
        return context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE)
            .contains(key);
    }

    fun save(jwtHasExpired: Boolean) {
        val prefs =
            context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE).edit()
        // The flag is always stored under the fixed key jwt_has_expired. The apply call then
        // writes it asynchronously.
        prefs.putBoolean("jwt_has_expired", jwtHasExpired)
        prefs.apply()
    }

    fun save(key: String?, value: String) {
        context.putString(key, value)
    }
}
