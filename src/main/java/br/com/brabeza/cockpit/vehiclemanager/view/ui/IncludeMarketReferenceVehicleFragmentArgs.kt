/*
 * Holds the navigation arguments for a market-reference screen: a required vehicle id and an
 * optional edit flag. fromBundle reads them back, throwing when the id is absent and using false
 * when the flag is absent. equals and hashCode compare both fields.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class IncludeMarketReferenceVehicleFragmentArgs(
    public val vehicleId: Long,
    public val isEdit: Boolean = false,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): IncludeMarketReferenceVehicleFragmentArgs {
            // The class loader is assigned before the bundle is read.
            bundle.classLoader = IncludeMarketReferenceVehicleFragmentArgs::class.java.classLoader
            val result = IncludeMarketReferenceVehicleFragmentArgs(
                if (bundle.containsKey("vehicleId")) {
                    bundle.getLong("vehicleId")
                } else {
                    // Unlike the main-data car arguments, a missing vehicleId fails fast with
                    // IllegalArgumentException and is never replaced by 0L.
                    throw java.lang.IllegalArgumentException("Required argument \"vehicleId\" is missing and does not have an android:defaultValue")
                },
                if (bundle.containsKey("isEdit")) {
                    bundle.getBoolean("isEdit")
                } else {
                    false
                }
            )
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncludeMarketReferenceVehicleFragmentArgs) return false
        if (vehicleId != other.vehicleId) return false
        return isEdit == other.isEdit
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + (if (isEdit) 1 else 0)
        // For vehicleId 7 and isEdit false, the result is 31 * 7 + 0 = 217.
        return result
    }

    override fun toString(): String {
        return "IncludeMarketReferenceVehicleFragmentArgs(vehicleId=$vehicleId, isEdit=$isEdit)"
    }
}
