package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemSelectionSearchListBinding

internal class SelectionSearchListViewHolder(val binding: ItemSelectionSearchListBinding) :
        RecyclerView.ViewHolder(binding.rootView)
