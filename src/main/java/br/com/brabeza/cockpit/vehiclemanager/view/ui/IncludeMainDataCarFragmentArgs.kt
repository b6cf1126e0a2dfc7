/*
 * Holds the vehicle id and edit flag passed to a screen through navigation and rebuilds them from
 * a Bundle. fromBundle never throws for a missing key: it falls back to 0L and false. equals and
 * hashCode use both fields, so two instances with equal values match.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class IncludeMainDataCarFragmentArgs(
    public val vehicleId: Long = 0L,
    public val isEdit: Boolean = false,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): IncludeMainDataCarFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = IncludeMainDataCarFragmentArgs::class.java.classLoader
            val result = IncludeMainDataCarFragmentArgs(
                if (bundle.containsKey("vehicleId")) {
                    bundle.getLong("vehicleId")
                } else {
                    0L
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
        if (other !is IncludeMainDataCarFragmentArgs) return false
        if (vehicleId != other.vehicleId) return false
        return isEdit == other.isEdit
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        // For vehicleId 5 and isEdit true, the Long hash is 5, giving 31 * 5 + 1 = 156.
        result = 31 * result + (if (isEdit) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "IncludeMainDataCarFragmentArgs(vehicleId=$vehicleId, isEdit=$isEdit)"
    }
}
