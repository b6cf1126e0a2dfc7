/*
 * Binds a chip in a chip list by setting its text, type and checked state from the adapter model,
 * then installing a ChipListChildCheckedChangeListener for later toggles.
 */
package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemChipCategoryBinding
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.selector.WMChip
import br.com.brabeza.design.components.util.SelectionListModelAdapter

class ChipListChildViewHolder(val binding: ItemChipCategoryBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    fun bind(
        modelAdapter: SelectionListModelAdapter,
        onChecked: (ChipListModel, Int, Boolean) -> Unit,
        typeChip: WMChip.Companion.TypeChip
    ) {
        // Entries without a chip model leave the views untouched.
        val model = modelAdapter.chipModel ?: return
        // The listener is cleared before the isChecked assignment so that restoring state does not
        // trigger the previous binding's listener.
        binding.itemText.setOnCheckedChangeListener(null)
        binding.itemText.text = model.text
        binding.itemText.setType(typeChip)
        binding.itemText.isChecked = modelAdapter.checked
        binding.itemText.setOnCheckedChangeListener(
            ChipListChildCheckedChangeListener(modelAdapter, onChecked, model, bindingAdapterPosition)
        )
    }
}
