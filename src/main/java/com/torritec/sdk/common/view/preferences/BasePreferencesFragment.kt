/*
 * Base for preference screens that store their values in a named SharedPreferences file through
 * SettingPrefsDataStore. onCreatePreferences reads the file name from the fragment arguments and
 * installs the data store. Subclasses call it first and only then load their XML, so the loaded
 * preferences use that store. The name-based controller methods look a preference up on the
 * current screen and return null when it is absent; addPreference by name also puts back one that
 * removePreference took off.
 */
package com.torritec.sdk.common.view.preferences

import android.content.Context
import android.os.Bundle
import android.content.SharedPreferences
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.torritec.sdk.common.view.preferences.store.SettingPrefsDataStore

internal abstract class BasePreferencesFragment : PreferenceFragmentCompat(), PreferencesController {

    private val removedPreferences = mutableMapOf<String, Preference>()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Throws IllegalStateException when the fragment has no arguments bundle.
        val args = requireArguments()
        val preferencesName = args.getString(
            PreferenceFragmentCompat.ARG_PREFERENCE_ROOT
        )

        val sharedPreferences: SharedPreferences =
            requireContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        preferenceManager.preferenceDataStore = SettingPrefsDataStore(sharedPreferences)
    }

    override fun addPreference(name: String): Preference? {
        // Puts back a preference that removePreference took off; one still on the screen stays as it is.
        (removedPreferences.remove(name) ?: preferenceScreen.findPreference<Preference>(name))?.also { preference ->
            addPreference(preference)
            // The labelled return exits addPreference itself and hands back the preference that
            // was found.
            return@addPreference preference
        }
        return null
    }

    override fun removePreference(name: String): Preference? {
        preferenceScreen.findPreference<Preference>(name)?.also { preference ->
            preferenceScreen.removePreference(preference)
            removedPreferences[name] = preference
            return preference
        }
        return null
    }

    override fun enablePreference(name: String): Preference? {
        preferenceScreen.findPreference<Preference>(name)?.also { preference ->
            preference.isEnabled = true
            return preference
        }
        return null
    }

    override fun disablePreference(name: String): Preference? {
        preferenceScreen.findPreference<Preference>(name)?.also { preference ->
            preference.isEnabled = false
            return preference
        }
        return null
    }

    override fun hasPreference(name: String): Boolean = preferenceScreen.findPreference<Preference>(name) != null

    override fun setOnPreferenceClickListener(name: String, listener: () -> Unit) {
        preferenceScreen.findPreference<Preference>(name)?.also { preference ->
            preference.setOnPreferenceClickListener {
                listener()
                // Returning true marks the click as handled.
                return@setOnPreferenceClickListener true
            }
        }
    }

    override fun addPreference(preference: Preference): Preference {
        preferenceScreen.addPreference(preference)
        return preference
    }
}
