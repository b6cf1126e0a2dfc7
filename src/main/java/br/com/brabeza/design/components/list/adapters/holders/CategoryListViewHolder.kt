/*
 * Shows the group text of a SelectionListModelAdapter as the title row of a category list.
 */
package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemCategoryListBinding
import br.com.brabeza.design.components.util.SelectionListModelAdapter

internal class CategoryListViewHolder(val binding: ItemCategoryListBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    fun bindTitle(modelAdapter: SelectionListModelAdapter) {
        binding.wmTvTitle.text = modelAdapter.group
    }
}
