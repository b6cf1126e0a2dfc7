/*
 * Shows SelectionListModel rows as plain text lines in a RecyclerView and keeps no selection state
 * of its own. onCreateViewHolder inflates item_single_text_list into a SingleLineTextViewHolder.
 * onBindViewHolder passes each row's model and the onSelect callback to that holder's bind, which
 * wires up the click.
 */
package br.com.brabeza.design.components.bottomsheet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.components.bottomsheet.adapters.holders.SingleLineTextViewHolder
import br.com.brabeza.design.components.databinding.ItemSingleTextListBinding
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.webmotorsrevendedor.production.R

class SingleLineTextAdapter(
    private val list: List<SelectionListModel>,
    private val onSelect: (SelectionListModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates SingleLineTextViewHolder.
        val holderSimple = holder as SingleLineTextViewHolder
        val item = list[position]
        holderSimple.bind(item, onSelect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves the new row unattached, so RecyclerView can attach it later itself.
        val binding = ItemSingleTextListBinding.bind(
            inflater.inflate(
                R.layout.item_single_text_list,
                parent,
                false
            )
        )
        return SingleLineTextViewHolder(binding)
    }
}
