/*
 * Reads the optionals step's arguments from a Bundle: vehicleId is mandatory and isEdit is
 * optional, and the resulting NavArgs value carries both to the destination.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncludeOptionalsVehicleFragmentArgs(
    val vehicleId: Long,
    val isEdit: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncludeOptionalsVehicleFragmentArgs {
            bundle.classLoader = IncludeOptionalsVehicleFragmentArgs::class.java.classLoader
            val __vehicleId : Long
            if (bundle.containsKey("vehicleId")) {
                // containsKey checks only the key, so a vehicleId stored under another type still
                // passes this check and getLong then yields 0.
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
            return IncludeOptionalsVehicleFragmentArgs(__vehicleId, __isEdit)
        }
    }
}
