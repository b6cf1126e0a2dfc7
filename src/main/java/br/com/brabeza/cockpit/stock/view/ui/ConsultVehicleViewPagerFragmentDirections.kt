/*
 * Builds the navigation action that opens the vehicle detail screen from the vehicle consult
 * pager. The companion factory wraps a vehicle id, an optional transition model and an optional
 * channels array in a private NavDirections object. The navigation component reads its actionId
 * and its arguments bundle. Two such objects compare equal when their values match, with the array
 * compared element by element.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.Serializable

class ConsultVehicleViewPagerFragmentDirections private constructor() {
  public companion object {
    public fun actionListVehiclesConsultFragmentToConsultVehicleDetailFragment(
      vehicleId: Long,
      transitions: ConsultVehicleDetailTransitionModel?,
      channelsModel: Array<ChannelsVehicleModel>?,
    ): NavDirections =
        ActionListVehiclesConsultFragmentToConsultVehicleDetailFragment(vehicleId, transitions,
        channelsModel)
  }

  private class ActionListVehiclesConsultFragmentToConsultVehicleDetailFragment(
    public val vehicleId: Long,
    public val transitions: ConsultVehicleDetailTransitionModel?,
    public val channelsModel: Array<ChannelsVehicleModel>?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_listVehiclesConsultFragment_to_consultVehicleDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared type, so the branch taken is the same on every call:
        // Parcelable is preferred, then Serializable, and if the type is neither, "transitions" is
        // left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
          result.putParcelable("transitions", this.transitions as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
          result.putSerializable("transitions", this.transitions as Serializable?)
        }
        result.putLong("vehicleId", this.vehicleId)
        // The cast treats ChannelsVehicleModel elements as Parcelable; a null array is stored as a
        // null entry under "channelsModel".
        result.putParcelableArray("channelsModel", this.channelsModel as Array<out Parcelable>?)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java !=
          ConsultVehicleViewPagerFragmentDirections.ActionListVehiclesConsultFragmentToConsultVehicleDetailFragment::class.java) return false
      other as ConsultVehicleViewPagerFragmentDirections.ActionListVehiclesConsultFragmentToConsultVehicleDetailFragment
      if (this.vehicleId != other.vehicleId) return false
      if (this.transitions != other.transitions) return false
      // contentEquals compares the arrays element by element, so two separate arrays holding equal
      // models count as equal.
      if (!(this.channelsModel contentEquals other.channelsModel)) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = vehicleId.hashCode()
      // Example: vehicleId 5 with null transitions gives 31 * 5 + 0 = 155 before the array term is
      // mixed in.
      result = 31 * result + (transitions?.hashCode() ?: 0)
      // contentHashCode matches the element-wise equals above, so equal objects hash the same.
      result = 31 * result + (channelsModel?.contentHashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionListVehiclesConsultFragmentToConsultVehicleDetailFragment(vehicleId=${vehicleId}, transitions=${transitions}, channelsModel=${channelsModel.contentToString()})"
  }
}
