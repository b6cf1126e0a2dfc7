package br.com.brabeza.design.components.list.adapters.holders

import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.components.databinding.ItemSelectionListTitleBinding

internal class SelectionSearchListTitleViewHolder(val binding: ItemSelectionListTitleBinding) :
        RecyclerView.ViewHolder(binding.rootView)
