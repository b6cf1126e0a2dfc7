/*
 * Builds the navigation action from the market-reference step to the published-vehicle screen,
 * carrying isEdit and the vehicle id. Callers go through the companion factory. The id comes in as
 * a String but is written into the Bundle as a Long.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeMarketReferenceVehicleFragmentDirections private constructor() {
  data class ActionMarketReferenceVehicleToPublishedVehicleFragment(
    public val isEdit: Boolean,
    public val vehicleId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_marketReferenceVehicle_to_publishedVehicleFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isEdit", this.isEdit)
        // toLong() throws NumberFormatException on a non-numeric id; for example, "123" becomes
        // 123L.
        result.putLong("vehicleId", this.vehicleId.toLong())
        return result
      }
  }

  companion object {
    public fun actionMarketReferenceVehicleToPublishedVehicleFragment(isEdit: Boolean, vehicleId: String): NavDirections =
        ActionMarketReferenceVehicleToPublishedVehicleFragment(isEdit, vehicleId)
  }
}
