/*
 * Turns the Bundle passed to the observations step into a typed value: fromBundle requires
 * vehicleId and throws IllegalArgumentException without it, while isEdit may be left out and then
 * reads as false.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncludeObservationsVehicleFragmentArgs(
    val vehicleId: Long,
    val isEdit: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncludeObservationsVehicleFragmentArgs {
            // The class loader is set before any read so that values in the Bundle unparcel with
            // this class's loader.
            bundle.classLoader = IncludeObservationsVehicleFragmentArgs::class.java.classLoader
            val __vehicleId : Long
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getLong("vehicleId")
            } else {
              throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            val __isEdit : Boolean
            if (bundle.containsKey("isEdit")) {
                __isEdit = bundle.getBoolean("isEdit")
            } else {
              __isEdit = false
            }
            return IncludeObservationsVehicleFragmentArgs(__vehicleId, __isEdit)
        }
    }
}
