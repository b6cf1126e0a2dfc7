/*
 * Keeps all values in one in-memory map and returns itself from edit(), so every put, remove or
 * clear takes effect at once and commit and apply have nothing left to do. Reads go through
 * getValue, which falls back to the caller's default for a null or absent key. Writes go through
 * putValue. Listeners are accepted but never called.
 */
package com.torritec.sdk.common.fakes

import android.content.SharedPreferences

/**
 * In-memory [SharedPreferences] that also acts as its own editor.
 */
class SharedPreferencesFake :
    SharedPreferences,
    SharedPreferences.Editor {

    /**
     * Holds only non-null values, because putValue drops nulls.
     */
    private val prefsMap = mutableMapOf<String, Any?>()

    private fun getValue(key: String?, defValue: Any?) =
        if (key != null) {
            if (prefsMap.containsKey(key)) prefsMap[key] else defValue
        } else {
            defValue
        }

    /**
     * A null key or value is ignored, so putString(k, null) leaves any earlier value for k in
     * place.
     */
    private fun putValue(key: String?, value: Any?) {
        if (key != null && value != null) {
            prefsMap[key] = value
        }
    }

    /**
     * Returns the live map, not a copy, so later edits show up in the returned map.
     */
    override fun getAll(): MutableMap<String, *> {
        return prefsMap
    }

    override fun getString(key: String?, defValue: String?): String? {
        return getValue(key, defValue) as String?
    }

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return getValue(key, defValues) as MutableSet<String>?
    }

    override fun getInt(key: String?, defValue: Int): Int {
        // The cast throws ClassCastException if the key holds another type, for example a String
        // stored with putString and then read with getInt.
        return getValue(key, defValue) as Int
    }

    override fun getLong(key: String?, defValue: Long) = getValue(key, defValue) as Long

    override fun getFloat(key: String?, defValue: Float) = getValue(key, defValue) as Float

    override fun getBoolean(key: String?, defValue: Boolean) = getValue(key, defValue) as Boolean

    override fun contains(key: String?) = prefsMap.containsKey(key)

    override fun edit(): SharedPreferences.Editor {
        return this
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        putValue(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        putValue(key, values)
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        putValue(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        putValue(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        putValue(key, value)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        putValue(key, value)
        return this
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        prefsMap.remove(key)
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        prefsMap.clear()
        return this
    }

    /**
     * Always reports success, because the writes were already applied to the map.
     */
    override fun commit() = true

    override fun apply() = Unit
}
