/*
 * Forwards a checkbox's checked change to a callback that takes two ints and a boolean.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import android.widget.CompoundButton

import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel

class FilterCheckboxItemsCheckedListener(
    private val onClickCheck: (Int, Int, Boolean) -> Unit,
    private val item: FilterVehicleModel.Item
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        btn: CompoundButton?,
        state: Boolean
    ) {
        // The item's idItem is passed as both int arguments, followed by the new checked state.
        onClickCheck(item.idItem, item.idItem, state)
    }
}
