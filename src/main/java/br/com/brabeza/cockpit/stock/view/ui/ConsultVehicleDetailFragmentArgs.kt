/*
 * Holds the vehicle detail screen's arguments, a required vehicle id, optional transition data and
 * an optional array of channel models, and rebuilds them from a Bundle. fromBundle reads each key
 * on its own, so the order of keys does not matter, but a missing vehicleId throws. equals,
 * hashCode and toString handle the array by its contents rather than by reference, so two args
 * holding equal channels in separate arrays match and print alike.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.view.transitions.ConsultVehicleDetailTransitionModel

import java.io.Serializable

class ConsultVehicleDetailFragmentArgs(
    val vehicleId: Long,
    val transitions: ConsultVehicleDetailTransitionModel?,
    val channelsModel: Array<ChannelsVehicleModel>?
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsultVehicleDetailFragmentArgs) return false
        if (vehicleId != other.vehicleId) return false
        // ConsultVehicleDetailTransitionModel declares no equals, so this compares transition
        // objects by identity.
        if (transitions != other.transitions) return false
        // contentEquals treats two null arrays as equal and otherwise compares element by element.
        if (!(channelsModel contentEquals other.channelsModel)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        // A null field adds 0, and multiplying by 31 before each step makes the hash depend on
        // field order, covering the same fields equals checks.
        result = 31 * result + (transitions?.hashCode() ?: 0)
        result = 31 * result + (channelsModel?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConsultVehicleDetailFragmentArgs(vehicleId=$vehicleId" +
                ", transitions=$transitions" +
                ", channelsModel=${channelsModel.contentToString()})"
    }

    companion object {
        @SuppressLint("BundleDeprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsultVehicleDetailFragmentArgs {
            // Set before any read so the Bundle can unmarshal the app's Serializable and
            // Parcelable classes.
            bundle.classLoader = ConsultVehicleDetailFragmentArgs::class.java.classLoader
            val __transitions: ConsultVehicleDetailTransitionModel?
            if (bundle.containsKey("transitions")) {
                // ConsultVehicleDetailTransitionModel implements Serializable, so this check
                // passes and the stored value is cast directly.
                if (Parcelable::class.java.isAssignableFrom(
                        ConsultVehicleDetailTransitionModel::class.java
                    ) || Serializable::class.java.isAssignableFrom(ConsultVehicleDetailTransitionModel::class.java)
                ) {
                    // A key present with a null value gives null; a value of another type makes
                    // the cast throw ClassCastException.
                    __transitions = bundle.get("transitions") as ConsultVehicleDetailTransitionModel?
                } else {
                    throw UnsupportedOperationException(ConsultVehicleDetailTransitionModel::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __transitions = null
            }
            val vehicleId: Long
            // getLong returns 0 for a missing key, so presence is checked first and a missing
            // vehicleId throws instead of silently becoming 0.
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getLong("vehicleId")
            } else {
                throw IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
            }
            val __channelsModel: Array<ChannelsVehicleModel>?
            if (bundle.containsKey("channelsModel")) {
                // The array comes back typed as Parcelable, so each element is cast into a new
                // ChannelsVehicleModel array; an element of another type throws
                // ClassCastException.
                val _array = bundle.getParcelableArray("channelsModel")
                if (_array != null) {
                    __channelsModel = Array(_array.size) { _array[it] as ChannelsVehicleModel }
                } else {
                    __channelsModel = null
                }
            } else {
                // A missing key and a stored null both end up as null, so callers cannot tell them
                // apart.
                __channelsModel = null
            }
            return ConsultVehicleDetailFragmentArgs(vehicleId, __transitions, __channelsModel)
        }
    }
}
