/*
 * Describes the typed navigation action from the vehicle summary to the details edit screen. The
 * companion factory returns a NavDirections whose fixed actionId is paired with a bundle holding
 * vehicleId, isEdit and plateEdit.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Never instantiated; the class only groups the action type and its factory.
 */
class SummaryCarFragmentDirections private constructor() {
  data class ActionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(
    public val vehicleId: Long,
    public val isEdit: Boolean,
    public val plateEdit: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_summaryVehicleFragment_to_includeDetailsVehicleFragmentEdit

    /**
     * Builds a new Bundle on every read, under key names the destination must read back unchanged.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putBoolean("plateEdit", this.plateEdit)
        return result
      }
  }

  companion object {
    public fun actionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(
      vehicleId: Long,
      isEdit: Boolean,
      plateEdit: Boolean
    ): NavDirections =
        ActionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(vehicleId, isEdit,
        plateEdit)
  }
}
