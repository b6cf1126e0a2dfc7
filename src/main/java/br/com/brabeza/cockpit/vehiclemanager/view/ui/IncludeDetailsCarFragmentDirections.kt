/*
 * Navigation action from the details screen to the optionals screen. It carries vehicleId and
 * isEdit and packs them into a Bundle under the same keys that the argument parser reads.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeDetailsCarFragmentDirections private constructor() {
  data class ActionIncludeDetailsVehicleFragmentToIncludeOptionalsVehicleFragment(
    val vehicleId: Long,
    val isEdit: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_includeDetailsVehicleFragment_to_includeOptionalsVehicleFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // Each read of arguments builds a new Bundle from the current property values.
      val result = Bundle()
      result.putLong("vehicleId", this.vehicleId)
      result.putBoolean("isEdit", this.isEdit)
      return result
    }
  }
}
