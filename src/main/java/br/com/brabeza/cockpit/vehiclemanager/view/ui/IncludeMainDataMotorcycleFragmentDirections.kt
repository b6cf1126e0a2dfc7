/*
 * Describes the navigation action from the motorcycle main-data screen to the motorcycle details
 * screen, carrying a vehicle id, an edit flag and a plate-edit flag. arguments writes the three
 * values into a new Bundle. equals and hashCode use all three, so actions built with the same
 * values are equal and hash alike.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

public class IncludeMainDataMotorcycleFragmentDirections private constructor() {
  public class ActionIncludeMainDataMotorcycleFragmentToIncludeDetailsMotorcycleFragment(
    public val vehicleId: Long,
    public val isEdit: Boolean,
    public val plateEdit: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_includeMainDataMotorcycleFragment_to_includeDetailsMotorcycleFragment

    /**
     * A new Bundle is built on every read under string keys. Renaming a key here breaks any reader
     * that still uses the old spelling.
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
      if (other !is ActionIncludeMainDataMotorcycleFragmentToIncludeDetailsMotorcycleFragment) return false
      if (vehicleId != other.vehicleId) return false
      if (isEdit != other.isEdit) return false
      return plateEdit == other.plateEdit
    }

    public override fun hashCode(): Int {
      var result = vehicleId.hashCode()
      result = 31 * result + (if (isEdit) 1 else 0)
      result = 31 * result + (if (plateEdit) 1 else 0)
      // For vehicleId 1, isEdit true and plateEdit true: 1, then 31 * 1 + 1 = 32, then 31 * 32 + 1
      // = 993.
      return result
    }

    public override fun toString(): String {
      return "ActionIncludeMainDataMotorcycleFragmentToIncludeDetailsMotorcycleFragment(vehicleId=$vehicleId, isEdit=$isEdit, plateEdit=$plateEdit)"
    }
  }
}
