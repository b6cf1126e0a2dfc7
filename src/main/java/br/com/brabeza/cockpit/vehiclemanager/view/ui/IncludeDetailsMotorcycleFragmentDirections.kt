/*
 * Describes the route from the motorcycle details screen to the observations screen. The companion
 * factory builds an action object whose arguments getter packs vehicleId and isEdit into a Bundle
 * under those exact keys, which the destination's argument reader must use too.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeDetailsMotorcycleFragmentDirections private constructor() {
  data class ActionIncludeDetailsMotorcycleFragmentToIncludeObservationsVehicleFragment(
    public val vehicleId: Long,
    public val isEdit: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_includeDetailsMotorcycleFragment_to_includeObservationsVehicleFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        return result
      }
  }

  companion object {
    public
        fun actionIncludeDetailsMotorcycleFragmentToIncludeObservationsVehicleFragment(vehicleId: Long, isEdit: Boolean): NavDirections =
            ActionIncludeDetailsMotorcycleFragmentToIncludeObservationsVehicleFragment(vehicleId, isEdit)}

}
