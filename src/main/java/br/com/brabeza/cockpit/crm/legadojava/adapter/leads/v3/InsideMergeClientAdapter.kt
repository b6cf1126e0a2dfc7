/*
 * Shows each EditClientMergeDataModel as one row, which MergeClientLineHolder fills. setItem swaps
 * in the data list, and the bind step reads it by position.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.LineHolderMergeClientBinding
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.MergeClientLineHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientMergeDataModel

class InsideMergeClientAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var clientData: List<EditClientMergeDataModel> = emptyList()

    override fun getItemCount(): Int {
        return clientData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MergeClientLineHolder.
        val mergeLineHolder = holder as MergeClientLineHolder
        val data = clientData[position]
        mergeLineHolder.setContent(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LineHolderMergeClientBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MergeClientLineHolder(view)
    }

    /**
     * Stores the list by reference without notifying observers, so rows on screen change only
     * after a later layout pass or notification.
     */
    fun setItem(editClientCRMModels : ArrayList<EditClientMergeDataModel>) {
        this.clientData = editClientCRMModels
    }


}
