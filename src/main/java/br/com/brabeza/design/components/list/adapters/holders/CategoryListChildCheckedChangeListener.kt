/*
 * Reacts to a chip's checked toggle in a grouped category list by passing the group text, chip
 * model, bound position and new state to onChecked, but only when the state disagrees with
 * modelAdapter.checked.
 */
package br.com.brabeza.design.components.list.adapters.holders

import android.widget.CompoundButton
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.util.SelectionListModelAdapter

class CategoryListChildCheckedChangeListener(
    val modelAdapter: SelectionListModelAdapter,
    val onChecked: (String, ChipListModel, Int, Boolean) -> Unit,
    val model: ChipListModel,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only report a change when it differs from the adapter's stored state
        if (modelAdapter.checked != isChecked) {
            onChecked(modelAdapter.group.toString(), model, position, isChecked)
        }
    }
}
