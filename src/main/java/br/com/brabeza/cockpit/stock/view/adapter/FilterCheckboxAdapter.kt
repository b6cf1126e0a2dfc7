/*
 * Keeps a single checked item among filter checkboxes. It tracks one selected idItem, rewrites
 * each item's checked flag as the item is bound, and redraws the whole list after every tap.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellFilterItemsCheckboxBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.FilterCheckboxItemsViewHolder

class FilterCheckboxAdapter(
    private val onSelectedItem: (Int, Boolean) -> Unit,
    private val list: List<FilterVehicleModel.Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedItem = 0

    init {
        // Starts from the first item already checked; with none checked it is 0, which marks any
        // item whose idItem is 0.
        selectedItem = list.firstOrNull { it.checked }?.idItem ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellFilterItemsCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return FilterCheckboxItemsViewHolder(view = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as FilterCheckboxItemsViewHolder)
        list[position].checked = list[position].idItem == selectedItem

        // The holder reports the tapped id, the id to select and the checkbox state. The adapter
        // stores the selection and redraws before forwarding only the id and state to its caller.
        viewHolder.bind(onSelectedItem = { id, selectedItem, hasCheckboxChecked ->
            this.selectedItem = selectedItem

            this.notifyDataSetChanged()

            onSelectedItem(id, hasCheckboxChecked)
        }, item = list[position])
    }

    override fun getItemCount(): Int =
        list.size
}
