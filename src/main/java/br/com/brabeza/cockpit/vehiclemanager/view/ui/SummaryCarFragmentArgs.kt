/*
 * Holds the summary fragment's navigation arguments and rebuilds them from a Bundle: vehicleId is
 * required, while isLocal falls back to true, which matches the constructor default.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SummaryCarFragmentArgs(
    val vehicleId: Long,
    val isLocal: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SummaryCarFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = SummaryCarFragmentArgs::class.java.classLoader
            val __vehicleId : Long
            // A missing key throws instead of letting getLong return its default of 0.
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getLong("vehicleId")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            val __isLocal : Boolean
            if (bundle.containsKey("isLocal")) {
                __isLocal = bundle.getBoolean("isLocal")
            } else {
                __isLocal = true
            }
            return SummaryCarFragmentArgs(__vehicleId, __isLocal)
        }
    }
}
