/*
 * Holds an ItemSingleRadioListBinding so that SingleLineRadioAdapter can reach the row's views
 * when binding.
 */
package br.com.brabeza.design.components.bottomsheet.adapters.holders

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.databinding.ItemSingleRadioListBinding

class SingleLineRadioViewHolder(
    internal val binding: ItemSingleRadioListBinding
) : RecyclerView.ViewHolder(binding.rootView)
