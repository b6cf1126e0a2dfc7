/*
 * Forwards a chip's checked toggle to onChecked with the chip model, the position captured at bind
 * time and the new state, but only when that state differs from modelAdapter.checked.
 */
package br.com.brabeza.design.components.list.adapters.holders

import android.widget.CompoundButton
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.util.SelectionListModelAdapter

class ChipListChildCheckedChangeListener(
    val modelAdapter: SelectionListModelAdapter,
    val onChecked: (ChipListModel, Int, Boolean) -> Unit,
    val model: ChipListModel,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only report a change when it differs from the adapter's stored state
        if (modelAdapter.checked != isChecked) {
            onChecked(model, position, isChecked)
        }
    }
}
