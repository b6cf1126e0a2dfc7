/*
 * Reads and writes strings and booleans in one private preferences file. Each call fetches that
 * file again from the Context rather than caching it.
 */
package br.com.brabeza.network.utils

import android.content.Context
import android.content.SharedPreferences

class BrabezaSharedPreferences(private val context: Context) {

    fun getSharedPreferencesEditor(): SharedPreferences {
        return context.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile",
                                        Context.MODE_PRIVATE)
    }

    @get:JvmName("sharedPreferencesEditor")
    val sharedPreferencesEditor: SharedPreferences
        get() = getSharedPreferencesEditor()

    fun getValue(key: String, defaultValue: String): String =
        getSharedPreferencesEditor().getString(key, defaultValue) ?: defaultValue

    fun getValue(key: String, defaultValue: Boolean): Boolean =
        getSharedPreferencesEditor().getBoolean(key, defaultValue)

    fun hasKey(key: String): Boolean = getSharedPreferencesEditor().contains(key)

    fun save(key: String?, value: String){
        // apply updates the in-memory values at once and writes to disk in the background.
        getSharedPreferencesEditor().edit()
                                    .putString(key, value)
                                    .apply()
    }
}
