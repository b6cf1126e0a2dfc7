/*
 * Binds one filter item to a checkbox row by setting its label and checked state, then reports
 * later changes through a FilterCheckboxItemsCheckedListener.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellFilterItemsCheckboxBinding

class FilterCheckboxItemsViewHolder(
    val view: CellFilterItemsCheckboxBinding
) : RecyclerView.ViewHolder(view.rootView) {
    /** Shows the item with its checked state and reports a change of it. */
    fun bind(onSelectedItem: (Int, Int, Boolean) -> Unit, item: FilterVehicleModel.Item) {
        // Clearing the listener before setting isChecked stops the programmatic check from firing
        // the previous row's listener on a recycled holder. Without this, a change the user never
        // made would be reported.
        view.cbItem.setOnCheckedChangeListener(null)
        view.cbItem.text = item.description
        view.cbItem.isChecked = item.checked
        view.cbItem.setOnCheckedChangeListener(FilterCheckboxItemsCheckedListener(onSelectedItem, item))
    }
}
