/*
 * Defines two navigation actions from the vehicle detail screen, one to a car edit destination and
 * one to a motorcycle edit destination, each carrying the vehicle id. Every read of arguments
 * builds a new Bundle with vehicleId and an isLocal flag. Instances compare and hash by those two
 * values only.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The private constructor keeps outside code from creating this class, which only groups the
 * action types.
 */
class ConsultVehicleDetailFragmentDirections private constructor() {
    class ActionConsultVehicleDetailFragmentToNavEdit(
        val vehicleId: Long
    ) : NavDirections {
        /**
         * actionId selects the navigation action; the two action classes differ only in this id
         * and their names.
         */
        override val actionId: Int = R.id.action_consultVehicleDetailFragment_to_nav_edit

        /**
         * isLocal is not a constructor parameter, so every instance sends false, yet equals and
         * hashCode still include it.
         */
        val isLocal = false

        override val arguments: Bundle
            get() {
                // A new Bundle per access lets callers change the result without affecting later
                // reads.
                val result = Bundle()
                result.putLong("vehicleId", this.vehicleId)
                result.putBoolean("isLocal", this.isLocal)
                return result
            }

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionConsultVehicleDetailFragmentToNavEdit) return false
            if (this.vehicleId != other.vehicleId) return false
            if (this.isLocal != other.isLocal) return false
            return true
        }

        override fun hashCode(): Int {
            var result = vehicleId.hashCode()
            // A Boolean counts as 1 or 0; for vehicleId 5 the Long hash is 5, and with isLocal
            // false the result is 31 * 5 + 0 = 155.
            result = 31 * result + (if (isLocal) 1 else 0)
            return result
        }

        override fun toString(): String =
            "ActionConsultVehicleDetailFragmentToNavEdit(vehicleId=$vehicleId, isLocal=$isLocal)"
    }

    /**
     * Mirrors the car action except for its actionId, so any change to the argument set must be
     * made in both classes.
     */
    class ActionConsultVehicleDetailFragmentToNavEditMotorcyle(
        val vehicleId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_consultVehicleDetailFragment_to_nav_edit_motorcyle

        val isLocal = false

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("vehicleId", this.vehicleId)
                result.putBoolean("isLocal", this.isLocal)
                return result
            }

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionConsultVehicleDetailFragmentToNavEditMotorcyle) return false
            if (this.vehicleId != other.vehicleId) return false
            if (this.isLocal != other.isLocal) return false
            return true
        }

        override fun hashCode(): Int {
            var result = vehicleId.hashCode()
            result = 31 * result + (if (isLocal) 1 else 0)
            return result
        }

        override fun toString(): String =
            "ActionConsultVehicleDetailFragmentToNavEditMotorcyle(vehicleId=$vehicleId, isLocal=$isLocal)"
    }
}
