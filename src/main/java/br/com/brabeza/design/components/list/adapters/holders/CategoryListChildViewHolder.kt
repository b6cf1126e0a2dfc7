package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemChipCategoryBinding

/**
 * Holds the chip binding for one child row of a category list; the root view comes from the
 * binding.
 */
internal class CategoryListChildViewHolder(val binding: ItemChipCategoryBinding) :
        RecyclerView.ViewHolder(binding.rootView)
