/*
 * Navigation action from the vehicle characteristics screen to the gallery screen. It packs a
 * vehicle id and two flags into the Bundle that the gallery screen reads by these keys. Equality,
 * hash and text form cover the three constructor values, and the images entry is always null.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.Arrays

class ActionIncludeCharacteristicsVehicleFragmentToIncludeGalleryFragment(
    val vehicleId: Long,
    val isSearchPlate: Boolean,
    val isEdit: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("vehicleId", this.vehicleId)
            result.putBoolean("isSearchPlate", this.isSearchPlate)
            // The images key is always present but holds null, so this action never passes a
            // prefilled image array.
            result.putStringArray("images", null)
            result.putBoolean("isEdit", this.isEdit)
            return result
        }

    override val actionId: Int
        get() = R.id.action_includeCharacteristicsVehicleFragment_to_includeGalleryFragment

    /**
     * Only the three constructor values are compared, because images never varies between
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionIncludeCharacteristicsVehicleFragmentToIncludeGalleryFragment) {
            return false
        }
        if (vehicleId != other.vehicleId) {
            return false
        }
        if (isSearchPlate != other.isSearchPlate) {
            return false
        }
        return isEdit == other.isEdit
    }

    override fun hashCode(): Int {
        // The images argument is always null and contributes 0 to the hash.
        var result = vehicleId.hashCode() * 961
        // The result equals h*961 + s*31 + e. For example, vehicleId 1 with both flags false gives
        // 961 + 1237*31 + 1237 = 40545.
        result = (result + isSearchPlate.hashCode()) * 31
        return isEdit.hashCode() + result
    }

    override fun toString(): String {
        // Arrays.toString returns the text "null" for a null array, so images always prints as
        // null.
        val images = Arrays.toString(null as Array<Any>?)
        return "ActionIncludeCharacteristicsVehicleFragmentToIncludeGalleryFragment(vehicleId=" + vehicleId +
            ", images=" + images + ", isSearchPlate=" + isSearchPlate + ", isEdit=" + isEdit + ")"
    }
}
