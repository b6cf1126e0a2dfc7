package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.stock.databinding.CellFilterItemsCheckboxBinding

/**
 * Holds a checkbox filter item binding. The item view is the binding's root.
 */
class FilterCheckboxItemsViewHolder(
    val view: CellFilterItemsCheckboxBinding
) : RecyclerView.ViewHolder(view.rootView)
