/*
 * A card that hosts a nested vertical list of client merge data rows. At construction, init
 * attaches a LinearLayoutManager and an InsideMergeClientAdapter to recyclerAdapterOne. Each
 * setContent call then hands a new list to that same adapter and redraws every row.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.ListMergeCardLayoutBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.InsideMergeClientAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientMergeDataModel

import java.util.ArrayList

class MergeClientCRMHolder(
    private val binding: ListMergeCardLayoutBinding, private val context: Context,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This first instance is replaced by the one created in setupAdapter, which is the instance
     * the list and setContent use.
     */
    private var adapter: InsideMergeClientAdapter = InsideMergeClientAdapter()

    init {
        setupAdapter()
    }

    private fun setupAdapter() {
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        binding.recyclerAdapterOne.setHasFixedSize(true)
        val layout = LinearLayoutManager(context)
        binding.recyclerAdapterOne.layoutManager = layout
        adapter = InsideMergeClientAdapter()
        binding.recyclerAdapterOne.adapter = adapter
    }

    fun setContent(editClientCRMModel: ArrayList<EditClientMergeDataModel>) {
        adapter.setItem(editClientCRMModel)
        // Rebinds every row with no diffing, so even a one-item change redraws the whole list.
        adapter.notifyDataSetChanged()
    }

}
