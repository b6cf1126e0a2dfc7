/*
 * Rebuilds the vehicleId and isEdit navigation arguments from a Bundle. vehicleId must be present,
 * while isEdit falls back to false when its key is absent.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncludeCharacteristicsVehicleFragmentArgs(
  val vehicleId: Long,
  val isEdit: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncludeCharacteristicsVehicleFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = IncludeCharacteristicsVehicleFragmentArgs::class.java.classLoader
      val __vehicleId : Long
      if (bundle.containsKey("vehicleId")) {
        __vehicleId = bundle.getLong("vehicleId")
      } else {
        // A missing vehicleId has no fallback, so building the args fails here instead of
        // returning a made-up id.
        throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
      }
      val __isEdit : Boolean
      if (bundle.containsKey("isEdit")) {
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        __isEdit = false
      }
      return IncludeCharacteristicsVehicleFragmentArgs(__vehicleId, __isEdit)
    }
  }
}
