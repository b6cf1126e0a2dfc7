/*
 * Lists selectable items under section titles in one RecyclerView, using one view type for items
 * and one for titles. Item rows get the caller's onSelect callback unchanged, so the holder
 * decides when it fires and which label it passes. The adapter keeps no selection state of its
 * own. It only turns each list entry into the matching row. A title with no selectable item
 * directly after it is collapsed.
 */
package br.com.brabeza.design.components.list.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.databinding.ItemSelectionListTitleBinding
import br.com.brabeza.design.components.databinding.ItemSelectionSearchListBinding
import br.com.brabeza.design.components.list.adapters.holders.SelectionSearchListTitleViewHolder
import br.com.brabeza.design.components.list.adapters.holders.SelectionSearchListViewHolder
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.util.SelectionListModelAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class SelectionSearchListAdapter(
    private val onSelect: (baseModel: SelectionListModel, label: String?) -> Unit,
    private val list: ArrayList<SelectionListModelAdapter>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // These numbers run opposite to the chip category adapter: CHILD is 0 and TITLE is 1, with
        // null treated as CHILD. onCreateViewHolder builds a title only for 1, so both methods
        // must change together.
        return when (list[position].type ?: SelectionListModelAdapter.TYPE.CHILD) {
            SelectionListModelAdapter.TYPE.CHILD -> 0
            SelectionListModelAdapter.TYPE.TITLE -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectionSearchListViewHolder -> {
                holder.bind(list[position], onSelect)
            }
            is SelectionSearchListTitleViewHolder -> {
                // A title is only shown when it is followed by a selectable item
                val nextItem = list.getOrNull(position + 1)
                // When the next entry is missing or has no selectionModel, the title row is hidden
                // and given zero height instead of being removed, so positions keep lining up with
                // the list.
                nextItem?.selectionModel?.let {
                    holder.bindTitle(list[position])
                } ?: run {
                    holder.itemView.visibility = View.INVISIBLE
                    holder.itemView.layoutParams.height = 0
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 1, including 0 for items, builds a selectable item row.
            1 -> SelectionSearchListTitleViewHolder(
                ItemSelectionListTitleBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_selection_list_title,
                        parent,
                        false
                    )
                )
            )
            else -> SelectionSearchListViewHolder(
                ItemSelectionSearchListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }
}
