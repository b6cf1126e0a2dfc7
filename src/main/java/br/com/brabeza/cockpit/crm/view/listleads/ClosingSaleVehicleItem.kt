/*
 * Renders one row of a lazy vehicle list as a radio button: the list passes an index, the vehicle
 * at that index is looked up, and a click reports its uniqueId through onSelectVehicle.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.core.ui.models.VehicleContentUIModel
import br.com.brabeza.cockpit.crm.ui.components.VehicleRadioButton

class ClosingSaleVehicleItem(
    private val items: List<VehicleContentUIModel>,
    private val selectedVehicleId: Long,
    private val onSelectVehicle: (Long) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val vehicle = items[index]
        // Selection compares ids rather than indexes, so no row is checked when selectedVehicleId
        // matches no vehicle.
        val isSelected = selectedVehicleId == vehicle.uniqueId
        VehicleRadioButton(
            vehicle = vehicle,
            isSelected = isSelected,
            onClickEvent = { onSelectVehicle(vehicle.uniqueId) }
        )
    }
}
