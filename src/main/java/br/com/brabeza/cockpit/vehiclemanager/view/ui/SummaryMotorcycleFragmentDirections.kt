/*
 * Describes one navigation action from the summary screen to the details edit step, carrying the
 * vehicle id, the edit flag and the plate-edit flag. The private constructor keeps the outer class
 * from being created.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

class SummaryMotorcycleFragmentDirections private constructor() {
  data class ActionSummaryVehicleFragmentToIncludeDetailsVehicleFragmentEdit(
    public val vehicleId: Long,
    public val isEdit: Boolean,
    public val plateEdit: Boolean
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_summaryVehicleFragment_to_includeDetailsVehicleFragmentEdit

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changes to one result do not carry into later
        // reads.
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putBoolean("plateEdit", this.plateEdit)
        return result
      }
  }
}
