/*
 * Lists client-merge cards in a RecyclerView, where each item is a list of
 * EditClientMergeDataModel entries passed whole to a MergeClientCRMHolder. The newClient flag of
 * an item's first entry picks view type 0 (new) or 1 (existing). That type then picks the badge
 * text and background when the holder is created. setItemView only swaps the backing list; it does
 * not notify the adapter.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.ListMergeCardLayoutBinding
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.MergeClientCRMHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientMergeDataModel
import br.com.brabeza.webmotorsrevendedor.production.R

class MergeClientCRMAdapter(
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each outer element is one card, and its inner list must not be empty because getItemViewType
     * reads index 0.
     */
    private var clientData: List<ArrayList<EditClientMergeDataModel>> = listOf()

    /**
     * A newClient of null or false both map to type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // The first entry of the card's own list decides the type.
        return if (clientData[position][0].newClient == true) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MergeClientCRMHolder).setContent(clientData[position])
    }

    /**
     * The second parameter carries the view type, not a position. The badge is styled once per
     * holder, and RecyclerView reuses holders only within the same type, so the badge stays
     * correct after recycling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view: ListMergeCardLayoutBinding = ListMergeCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        when (position) {
            0 -> {
                view.textShape.text = context.getString(R.string.txt_new_client)
                view.textShape.background = context.resources.getDrawable(R.drawable.border_merge_client)
            }
            1 -> {
                view.textShape.text = context.getString(R.string.txt_existent_client)
                view.textShape.background = context.resources.getDrawable(R.drawable.border_merge_client_existing)
            }
        }

        return MergeClientCRMHolder(view, context)
    }

    override fun getItemCount(): Int {
        return clientData.size
    }

    fun setItemView(editClientMergeDataModels: List<ArrayList<EditClientMergeDataModel>>) {
        this.clientData = editClientMergeDataModels
    }
}
