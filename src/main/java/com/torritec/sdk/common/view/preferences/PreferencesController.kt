/*
 * Operations on a preferences screen: add, remove, enable, disable or check for a preference by
 * key, or attach a click callback to it. BasePreferencesFragment implements them.
 */
package com.torritec.sdk.common.view.preferences

import androidx.preference.Preference

interface PreferencesController {

    fun addPreference(name: String): Preference?
    fun removePreference(name: String): Preference?
    fun enablePreference(name: String): Preference?
    fun disablePreference(name: String): Preference?
    fun hasPreference(name: String): Boolean
    fun setOnPreferenceClickListener(name: String, listener: () -> Unit)
    fun addPreference(preference: Preference): Preference
}
