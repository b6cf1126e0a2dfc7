/*
 * Describes the navigation action from the vehicle list to the vehicle detail screen, carrying a
 * vehicle id, optional transition data and an optional channel array. The navigation component
 * reads actionId to pick the destination and arguments to get the Bundle it passes on. Each Bundle
 * key must therefore match the argument name the destination reads. equals, hashCode and toString
 * let instances be compared and printed by these three fields.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel
import br.com.brabeza.webmotorsrevendedor.production.R

import java.io.Serializable

public class `ListVehiclesFragmentDirections$ActionListVehiclesFragmentToConsultVehicleDetailFragment`(
    public val vehicleId: Long,
    public val transitions: ConsultVehicleDetailTransitionModel?,
    public val channelsModel: Array<ChannelsVehicleModel>?
) : NavDirections {
    public override val actionId: Int
        get() = R.id.action_listVehiclesFragment_to_consultVehicleDetailFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The put method is chosen at runtime from the type
            // ConsultVehicleDetailTransitionModel. If that type is neither Parcelable nor
            // Serializable, the transitions key is left out. A null transitions is stored as a
            // null value.
            if (Parcelable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
                result.putParcelable("transitions",
                        this.transitions as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)) {
                result.putSerializable("transitions", this.transitions as Serializable?)
            }
            result.putLong("vehicleId", this.vehicleId)
            // A null channelsModel is stored as a null value under the key.
            result.putParcelableArray("channelsModel", this.channelsModel)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `ListVehiclesFragmentDirections$ActionListVehiclesFragmentToConsultVehicleDetailFragment`) return false

        if (this.vehicleId != other.vehicleId) return false
        if (this.transitions != other.transitions) return false
        if (!(this.channelsModel contentEquals other.channelsModel)) return false

        return true
    }

    public override fun hashCode(): Int {
        // Combines the fields with the multiplier 31, hashes the array by its contents, and counts
        // null fields as 0.
        var result = vehicleId.hashCode()
        result = 31 * result + (transitions?.hashCode() ?: 0)
        result = 31 * result + (channelsModel?.contentHashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
            "ActionListVehiclesFragmentToConsultVehicleDetailFragment(vehicleId=${this.vehicleId}, " +
            "transitions=${this.transitions}, channelsModel=${this.channelsModel.contentToString()})"
}
