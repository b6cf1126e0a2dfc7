/*
 * General settings screen. newInstance stores the SharedPreferences name under
 * ARG_PREFERENCE_ROOT. onCreatePreferences installs the base data store before loading
 * pref_general, so those preferences read and write that file.
 */
package com.torritec.sdk.common.view.preferences

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torritec.sdk.common.R

internal class GeneralPreferencesFragment : BasePreferencesFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        addPreferencesFromResource(R.xml.pref_general)
    }

    companion object {
        const val TAG = "GeneralPreferencesFragment"

        fun newInstance(prefsKey: String) = GeneralPreferencesFragment().apply {
            arguments = bundleOf(
                ARG_PREFERENCE_ROOT to prefsKey
            )
        }
    }
}
