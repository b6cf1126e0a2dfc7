/*
 * Shows one filter group as a title above a nested checkbox list, which FilterCheckboxAdapter
 * builds from the group's items.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellFilterVehicleCheckboxBinding
import br.com.brabeza.cockpit.stock.view.adapter.FilterCheckboxAdapter

class FilterCheckboxVehicleViewHolder(
    val view: CellFilterVehicleCheckboxBinding
) : RecyclerView.ViewHolder(view.rootView) {
    fun bind(
        onSelectedItem: (String, Int, Boolean) -> Unit,
        filterVehicleModel: FilterVehicleModel
    ) {
        view.tvTitle.text = filterVehicleModel.title

        // A new nested adapter is created on each bind. Its callback prepends the group's filter
        // string to the index and state it receives, so the outer callback learns which group
        // changed.
        view.rvCheckbox.adapter = FilterCheckboxAdapter(
            { index, state ->
                onSelectedItem(filterVehicleModel.filter, index, state)
            },
            filterVehicleModel.items
        )
    }
}
