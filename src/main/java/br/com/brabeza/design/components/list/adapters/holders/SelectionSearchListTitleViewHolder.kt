/*
 * Writes the adapter entry's group into the title text of a selection search list header row.
 */
package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemSelectionListTitleBinding
import br.com.brabeza.design.components.util.SelectionListModelAdapter

internal class SelectionSearchListTitleViewHolder(val binding: ItemSelectionListTitleBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    fun bindTitle(modelAdapter: SelectionListModelAdapter) {
        binding.wmTitleText.text = modelAdapter.group
    }
}
