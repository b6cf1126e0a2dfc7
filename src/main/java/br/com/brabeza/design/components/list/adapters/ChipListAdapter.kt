/*
 * Shows a single flat list of chips in a RecyclerView, where each chip toggle flows from the
 * holder's callback through this adapter to the optional listener. In ONE mode one stored position
 * decides which chip is checked on every bind, and each toggle rewrites it. Other modes just keep
 * each item's own checked flag.
 */
package br.com.brabeza.design.components.list.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.databinding.ItemChipCategoryBinding
import br.com.brabeza.design.components.list.SelectionChipList
import br.com.brabeza.design.components.list.adapters.holders.ChipListChildViewHolder
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.selector.WMChip
import br.com.brabeza.design.components.util.SelectionListModelAdapter

class ChipListAdapter(
    private val list: List<SelectionListModelAdapter>,
    private val selectionType: SelectionChipList.SelectionType,
    private val typeChip: WMChip.Companion.TypeChip,
    private val onCheckedChangeListener: ((baseModel: ChipListModel, checked: Boolean) -> Unit)?
) : RecyclerView.Adapter<ChipListChildViewHolder>() {

    /**
     * Holds the adapter position of the chosen chip in ONE mode, or -1 for none.
     */
    private var selectedItem = -1

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ChipListChildViewHolder, position: Int) {
        // Example: with selectedItem = 2, binding position 2 sets checked true and positions 0, 1
        // and 3 set false; while it is -1 items keep their own flags.
        if (selectionType == SelectionChipList.SelectionType.ONE && selectedItem > -1) {
            list[position].checked = selectedItem == position
        }
        holder.bind(
            list[position],
            { baseModel: ChipListModel, index: Int, checked: Boolean ->
                if (selectionType == SelectionChipList.SelectionType.ONE) {
                    // Unchecking any chip resets this to -1.
                    selectedItem = if (checked) position else {
                        -1
                    }
                }
                list[index].checked = checked
                // Rebinds every row so the rule in onBindViewHolder unchecks the previously chosen
                // chip.
                notifyDataSetChanged()
                onCheckedChangeListener?.invoke(baseModel, checked)
            },
            typeChip
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipListChildViewHolder {
        return ChipListChildViewHolder(
            ItemChipCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }
}
