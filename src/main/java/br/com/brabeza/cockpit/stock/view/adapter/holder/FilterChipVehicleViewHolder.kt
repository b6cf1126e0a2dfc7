/*
 * Shows one filter group as a title and a chip list. It preselects a checked item and reports chip
 * toggles to a callback, together with the group's filter string.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellFilterVehicleChipBinding

class FilterChipVehicleViewHolder(
    val view: CellFilterVehicleChipBinding
) : RecyclerView.ViewHolder(view.rootView) {
    fun bind(
        onSelectedItem: (String, Int, Boolean) -> Unit,
        filterVehicleModel: FilterVehicleModel
    ) {
        view.tvTitle.text = filterVehicleModel.title

        view.sclChips.setList(
            null,
            filterVehicleModel.items
        )

        // Only the first checked item is selected. If no item is checked, no selection is made.
        filterVehicleModel.items.find {
            it.checked
        }?.also {
            view.sclChips.setSelectionById(it.idItem)
        }
        // Only values that cast to FilterVehicleModel.Item reach the callback, as their idItem
        // with the new state. Anything else is silently ignored.
        view.sclChips.setListener { item, state ->
            (item as? FilterVehicleModel.Item)?.also {
                onSelectedItem(filterVehicleModel.filter, it.idItem, state)
            }
        }
    }
}
