/*
 * Builds the two navigation actions out of the observations step: one to the consult list with a
 * title, and one to the summary step with the draft's Long vehicleId. The first is a data class
 * whose Bundle is rebuilt each time arguments is read. The second is an anonymous NavDirections
 * with no equals or toString of its own.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeObservationsVehicleFragmentDirections private constructor() {
  data class ActionIncludeObservationsVehicleFragmentToConsultListVehicleFragment(
    public val title: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_includeObservationsVehicleFragment_to_consultListVehicleFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    public fun actionIncludeObservationsVehicleFragmentToConsultListVehicleFragment(title: String): NavDirections =
        ActionIncludeObservationsVehicleFragmentToConsultListVehicleFragment(title)

    /** The next step of a new ad (its characteristics) reads the draft's id from its vehicleId argument. */
    public fun actionIncludeObservationsVehicleFragmentToIncludeSummaryVehicleFragment(vehicleId: Long): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_includeObservationsVehicleFragment_to_includeSummaryVehicleFragment
            // This Bundle is built once, when the object is created, and every read of arguments
            // returns that same instance.
            override val arguments: Bundle = Bundle().apply { putLong("vehicleId", vehicleId) }
        }
  }
}
