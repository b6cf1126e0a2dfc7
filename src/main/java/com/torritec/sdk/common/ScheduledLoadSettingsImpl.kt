/*
 * Stores the scheduled-load bookkeeping values in one private SharedPreferences file: download
 * timestamps, checksums, the damage data type and task-complete flags. Every getter reads straight
 * from the preferences and every setter writes one key through edit().apply(), so nothing is
 * cached in the class. Damage timestamps are keyed per language and checksums per vehicle id by
 * appending to a base key. clear() wipes the whole file, including those composed keys.
 */
package com.torritec.sdk.common

import android.content.Context
import android.content.SharedPreferences

/**
 * These strings are the stored keys; changing one makes previously saved values unreadable, so the
 * getters fall back to their defaults.
 */
private const val PREFERENCE_FILE_NAME: String = "scheduled_load_settings"
private const val KEY_VEHICLE_LIST_CHECKSUM = "key_vehicle_list_checksum"
private const val KEY_VEHICLE_LIST_UPDATE_TIME = "key_vehicle_list_update_time"
private const val KEY_HOTSPOTS_UPDATE_TIME = "key_hotspots_update_time"
private const val KEY_DAMAGE_DATA_TYPE = "key_damage_data_type"
private const val KEY_WIREFRAMES_UPDATE_TIME = "key_wireframes_update_time_2"
private const val KEY_FEATURE_FLAG_UPDATE_TIME = "ff_update_time"
private const val KEY_DAMAGE_LAST_UPDATE_TIME = "key_damage_last_update_time"
private const val KEY_PERSIST_ADDITIONAL_VIDEOS_SPIN_UPDATE_TASK_COMPLETE = "persist_additional_videos_spin_update_task_complete"
private const val KEY_PERSIST_ADDITIONAL_GROUPS_SPIN_UPDATE_TASK_COMPLETE = "persist_additional_groups_spin_update_task_complete"

internal class ScheduledLoadSettingsImpl(context: Context) : ScheduledLoadSettings {

    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)

    override var vehicleListUpdateTime: Long
        get() = sharedPreferences.getLong(KEY_VEHICLE_LIST_UPDATE_TIME, 0)
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read right after this set already sees the new value.
            sharedPreferences.edit().putLong(KEY_VEHICLE_LIST_UPDATE_TIME, value).apply()
        }

    override var hotspotsUpdateTime: Long
        get() = sharedPreferences.getLong(KEY_HOTSPOTS_UPDATE_TIME, 0)
        set(value) {
            sharedPreferences.edit().putLong(KEY_HOTSPOTS_UPDATE_TIME, value).apply()
        }

    /**
     * For language "en" this gives "key_damage_last_update_time_en", so each language keeps its
     * own timestamp.
     */
    private fun getLastDamageUpdateTimestampKey(language: String): String {
        return "${KEY_DAMAGE_LAST_UPDATE_TIME}_${language}"
    }

    override fun getLastDamageUpdateTimestamp(language: String): Long {
        val lastDamageTimeKey = getLastDamageUpdateTimestampKey(language)
        // Unlike the other timestamps, which default to 0, a language with no stored value returns
        // -1.
        return sharedPreferences.getLong(lastDamageTimeKey, -1)
    }

    override fun setLastDamageUpdateTimestamp(time: Long, language: String) {
        val lastDamageTimeKey = getLastDamageUpdateTimestampKey(language)
        sharedPreferences.edit().putLong(lastDamageTimeKey, time).apply()
    }

    override fun getCurrentDamageDataType(): String? {
        // Null until setCurrentDamageDataType has been called, and again after clear().
        return sharedPreferences.getString(KEY_DAMAGE_DATA_TYPE, null)
    }

    override fun setCurrentDamageDataType(type: String) {
        sharedPreferences.edit().putString(KEY_DAMAGE_DATA_TYPE, type).apply()
    }

    override var wireframesUpdateTime: Long
        get() = sharedPreferences.getLong(KEY_WIREFRAMES_UPDATE_TIME, 0)
        set(value) {
            sharedPreferences.edit().putLong(KEY_WIREFRAMES_UPDATE_TIME, value).apply()
        }

    /**
     * Both task flags read false until explicitly set to true.
     */
    override var isAdditionalVideosSpinUpdateTaskComplete: Boolean
        get() = sharedPreferences.getBoolean(KEY_PERSIST_ADDITIONAL_VIDEOS_SPIN_UPDATE_TASK_COMPLETE, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_PERSIST_ADDITIONAL_VIDEOS_SPIN_UPDATE_TASK_COMPLETE, value).apply()
        }

    override var isAdditionalGroupsSpinUpdateTaskComplete: Boolean
        get() = sharedPreferences.getBoolean(KEY_PERSIST_ADDITIONAL_GROUPS_SPIN_UPDATE_TASK_COMPLETE, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_PERSIST_ADDITIONAL_GROUPS_SPIN_UPDATE_TASK_COMPLETE, value).apply()
        }

    override var featureFlagUpdateTime: Long
        get() = sharedPreferences.getLong(KEY_FEATURE_FLAG_UPDATE_TIME, 0)
        set(value) {
            sharedPreferences.edit().putLong(KEY_FEATURE_FLAG_UPDATE_TIME, value).apply()
        }

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    override fun getVehicleListChecksum(vehicleId: String?): String? {
        // The vehicle id is appended with no separator: "V1" reads key
        // "key_vehicle_list_checksumV1", and a null id becomes the literal text "null" in the key.
        return sharedPreferences.getString("$KEY_VEHICLE_LIST_CHECKSUM$vehicleId", null)
    }

    override fun setVehicleListChecksum(vehicleId: String?, checksum: String) {
        sharedPreferences.edit()
            .putString("$KEY_VEHICLE_LIST_CHECKSUM$vehicleId", checksum).apply()
    }
}
