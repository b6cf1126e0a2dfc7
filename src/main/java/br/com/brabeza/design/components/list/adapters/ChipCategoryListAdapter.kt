/*
 * Shows group titles and their chips in one RecyclerView, using one view type for titles and one
 * for chips. A chip toggle starts in the child holder's callback. The adapter then updates that
 * item's checked flag, updates the per-group selection in ONE mode, rebinds every row and finally
 * passes the group, model and new state to the optional listener. The selectedItem map is state
 * shared by both sides: binding reads it to force each chip's checked flag, and the callback
 * writes it. A title with no chip directly after it is collapsed instead of drawn.
 */
package br.com.brabeza.design.components.list.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.databinding.ItemCategoryListBinding
import br.com.brabeza.design.components.databinding.ItemChipCategoryBinding
import br.com.brabeza.design.components.list.SelectionChipList
import br.com.brabeza.design.components.list.adapters.holders.CategoryListChildViewHolder
import br.com.brabeza.design.components.list.adapters.holders.CategoryListViewHolder
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.selector.WMChip
import br.com.brabeza.design.components.util.SelectionListModelAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class ChipCategoryListAdapter(
    private val list: List<SelectionListModelAdapter>,
    private val selectionType: SelectionChipList.SelectionType,
    private val typeChip: WMChip.Companion.TypeChip,
    private val onCheckedChangeListener: ((group: String, baseModel: ChipListModel, checked: Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Selected position per group title, -1 when nothing is selected
    private val selectedItem = list
        .filter { it.type == SelectionListModelAdapter.TYPE.TITLE }
        .map { it.group.toString() to -1 }
        .toMap().toMutableMap()

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // A null type counts as CHILD; TITLE maps to 0 and CHILD to 1, and onCreateViewHolder
        // relies on those numbers, building a title holder for 0 and a chip holder for anything
        // else.
        return when (list[position].type ?: SelectionListModelAdapter.TYPE.CHILD) {
            SelectionListModelAdapter.TYPE.TITLE -> 0
            SelectionListModelAdapter.TYPE.CHILD -> 1
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryListViewHolder -> {

                // A title is only shown when it is followed by a chip
                val nextItem = list.getOrNull(position + 1)
                // A missing next item (last position) or a next item without chipModel collapses
                // the row: it stays in the adapter but is made invisible with zero height, so
                // adapter positions still match list indexes.
                nextItem?.chipModel?.let {
                    holder.bindTitle(list[position])
                } ?: run {
                    holder.itemView.visibility = View.INVISIBLE
                    holder.itemView.layoutParams.height = 0
                }
            }
            is CategoryListChildViewHolder -> {
                if (selectionType == SelectionChipList.SelectionType.ONE) {
                    // Forcing only starts once some group holds a selection; until then each item
                    // keeps the checked value it arrived with. Example: with {A=3, B=-1}, position
                    // 3 in A binds as checked, and position 5 in B binds as unchecked because -1
                    // != 5.
                    if (selectedItem.isNotEmpty() && selectedItem.any { it.value > -1 }) {
                        list[position].checked = selectedItem[list[position].group] == position
                    }
                }

                holder.bind(
                    list[position],
                    { group: String, baseModel: ChipListModel, index: Int, checked: Boolean ->
                        if (selectionType == SelectionChipList.SelectionType.ONE) {
                            // Records the bound position when the chip is checked, and clears the
                            // group when its selected chip is unchecked.
                            if (checked) {
                                // The stored value is the position captured when this row was
                                // bound, while the item flag below is written through the holder's
                                // index.
                                selectedItem[group] = position
                            } else if (selectedItem[group] == position) {
                                selectedItem[group] = -1
                            }
                        }
                        list[index].checked = checked
                        // A full rebind reapplies the rule above to every chip, so a newly checked
                        // chip unchecks the others in its group; the listener runs only after this
                        // redraw is requested.
                        notifyDataSetChanged()
                        onCheckedChangeListener?.invoke(group, baseModel, checked)
                    },
                    typeChip
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> CategoryListViewHolder(
                ItemCategoryListBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_category_list,
                        parent,
                        false
                    )
                )
            )
            else -> CategoryListChildViewHolder(
                ItemChipCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }
}
