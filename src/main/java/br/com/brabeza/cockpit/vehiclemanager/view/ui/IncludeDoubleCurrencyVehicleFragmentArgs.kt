/*
 * Rebuilds the double-currency screen's arguments from a Bundle. fromBundle throws
 * IllegalArgumentException when vehicleId is absent, while a missing isEdit falls back to false.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class IncludeDoubleCurrencyVehicleFragmentArgs(
  val vehicleId: Long,
  val isEdit: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncludeDoubleCurrencyVehicleFragmentArgs {
      bundle.classLoader = IncludeDoubleCurrencyVehicleFragmentArgs::class.java.classLoader
      val __vehicleId : Long
      // The key is checked first because getLong would return 0 for a missing key, so an absent id
      // is rejected rather than read as 0.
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
      return IncludeDoubleCurrencyVehicleFragmentArgs(__vehicleId, __isEdit)
    }
  }
}
