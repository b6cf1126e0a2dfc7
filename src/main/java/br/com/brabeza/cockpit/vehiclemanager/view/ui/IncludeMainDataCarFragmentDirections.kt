/*
 * Describes one navigation action, identified by a resource id, that carries a vehicle id, an edit
 * flag and a plate-edit flag. arguments packs the three values into a new Bundle under plain
 * string keys. equals and hashCode compare all three, so actions with the same values are equal.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

public class IncludeMainDataCarFragmentDirections private constructor() {
  public class ActionInitialManualVehicleFragmentToIncludeDetailsVehicleFragment(
    public val vehicleId: Long,
    public val isEdit: Boolean,
    public val plateEdit: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_initialManualVehicleFragment_to_includeDetailsVehicleFragment

    /**
     * Each read builds a new Bundle. The keys are plain strings, so any screen reading them must
     * use exactly this spelling.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("vehicleId", this.vehicleId)
        result.putBoolean("isEdit", this.isEdit)
        result.putBoolean("plateEdit", this.plateEdit)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionInitialManualVehicleFragmentToIncludeDetailsVehicleFragment) return false
      if (vehicleId != other.vehicleId) return false
      if (isEdit != other.isEdit) return false
      return plateEdit == other.plateEdit
    }

    public override fun hashCode(): Int {
      var result = vehicleId.hashCode()
      result = 31 * result + (if (isEdit) 1 else 0)
      // For vehicleId 2, isEdit false and plateEdit true: 2, then 31 * 2 + 0 = 62, then 31 * 62 +
      // 1 = 1923.
      result = 31 * result + (if (plateEdit) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionInitialManualVehicleFragmentToIncludeDetailsVehicleFragment(vehicleId=$vehicleId, isEdit=$isEdit, plateEdit=$plateEdit)"
    }
  }
}
