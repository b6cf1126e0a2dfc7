/*
 * Shows SelectionListModel rows as radio buttons in a RecyclerView. onCreateViewHolder inflates
 * item_single_radio_list into a SingleLineRadioViewHolder. onBindViewHolder sends clicks on both
 * the row and its radio button to one shared callback, and it sets the checked state by matching
 * wmId against selectedItem. A click reports the item through onSelect, stores it as selectedItem
 * and rebinds every row, so the old choice is unchecked.
 */
package br.com.brabeza.design.components.bottomsheet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.bottomsheet.adapters.holders.SingleLineRadioClickListener
import br.com.brabeza.design.components.bottomsheet.adapters.holders.SingleLineRadioViewHolder
import br.com.brabeza.design.components.databinding.ItemSingleRadioListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R

class SingleLineRadioAdapter(
    private val list: List<SelectionListModel>,
    private var selectedItem: SelectionListModel?,
    private val onSelect: (SelectionListModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val singleLineRadioViewHolder = holder as SingleLineRadioViewHolder
        val item = list[position]

        // onSelect runs before selectedItem changes, so the caller sees the click before the rows
        // are redrawn.
        val onSingleSelect: (SelectionListModel) -> Unit = {
            onSelect(it)
            this.selectedItem = it
            notifyDataSetChanged()
        }

        with(singleLineRadioViewHolder) {
            binding.wmRootSelection.setOnClickListener(SingleLineRadioClickListener(item, onSingleSelect))
            binding.rbListItem.setOnClickListener(SingleLineRadioClickListener(item, onSingleSelect))
            binding.rbListItem.text = item.wmText
            // The match uses wmId, not the object itself, so any row with the same id counts as
            // selected.
            binding.rbListItem.isChecked = list[position].wmId == selectedItem?.wmId
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSingleRadioListBinding.bind(
            inflater.inflate(
                R.layout.item_single_radio_list,
                parent,
                false
            )
        )
        return SingleLineRadioViewHolder(binding)
    }
}
