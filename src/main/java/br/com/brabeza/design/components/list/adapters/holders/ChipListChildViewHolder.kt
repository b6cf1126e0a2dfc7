package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemChipCategoryBinding

/**
 * Holds the chip binding for one child row of a chip list.
 */
internal class ChipListChildViewHolder(val binding: ItemChipCategoryBinding) :
        RecyclerView.ViewHolder(binding.rootView)
