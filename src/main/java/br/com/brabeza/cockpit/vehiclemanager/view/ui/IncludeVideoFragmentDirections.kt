/*
 * Builds the NavDirections that leave the video step. A companion factory returns to the vehicle
 * manager with only vehicleId, and two data classes lead to the double-currency and
 * market-reference steps with vehicleId and isEdit. The private constructor leaves these as the
 * only entry points.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.webmotorsrevendedor.production.R

class IncludeVideoFragmentDirections private constructor() {
    companion object {
        /** Back to the ad's summary (start of nav_edit), which reads the vehicle from vehicleId. */
        fun actionNavIncludeVideoToNavVehicleManagerFragment(vehicleId: Long): NavDirections = object : NavDirections {
            // An anonymous object, so two calls with the same id are not equal; its Bundle is
            // built once, when the object is made.
            override val actionId: Int = R.id.action_nav_include_video_to_nav_vehicle_manager_fragment
            override val arguments: Bundle = Bundle().apply { putLong("vehicleId", vehicleId) }
        }
    }

    data class ActionIncludeVideoFragmentToIncludeDoubleCurrencyVehicleFragment(
        val vehicleId: Long,
        val isEdit: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_includeVideoFragment_to_includeDoubleCurrencyVehicleFragment

        /**
         * A getter, so each access builds a new Bundle under the same keys that the fromBundle
         * readers here use.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("vehicleId", this.vehicleId)
            result.putBoolean("isEdit", this.isEdit)
            return result
        }
    }

    data class ActionIncludeVideoFragmentToIncludeMarketReferenceVehicleFragment(
        val vehicleId: Long,
        val isEdit: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_includeVideoFragment_to_includeMarketReferenceVehicleFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("vehicleId", this.vehicleId)
            result.putBoolean("isEdit", this.isEdit)
            return result
        }
    }
}
