/*
 * Maps a fragment type key to a new fragment; a null or unknown key gives null instead of
 * throwing.
 */
package com.torritec.sdk.camera.instructions

import androidx.fragment.app.Fragment

object InfoFragmentFactory {
    fun getInfoFragment(fragmentType: String?): Fragment? {
        if (fragmentType != null) {
            when (fragmentType) {
                "engine_start" -> return EngineStartInstructionsFragment()
                "exterior_walkaround" -> return WATutorialPagerFragment()
            }
        }
        // Reached for a null key and for any key without a matching branch.
        return null
    }
}
