/*
 * Shows a list of sellers as rows in a RecyclerView, one row per entry of listFilters. The caller
 * must set context, listFilters, listenerClick and filterToApplyModel before the list is shown.
 * onCreateViewHolder builds each row and hands it the shared context. onBindViewHolder writes the
 * seller name itself and then passes the selected-icon choice and the tap handling to
 * FilterOptionsHolder.bind.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterOptionsSellersBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel
import br.com.brabeza.cockpit.crm.view.filter.adapter.holder.FilterOptionsHolder

class FilterOptionsSellersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each holder gets this context, so it must be set before the first row is created, or the
     * lateinit access throws.
     */
    lateinit var context: Context
    var listFilters: List<FilterSellersModel>? = null
    lateinit var listenerClick: clickListener
    var filterToApplyModel: FilterToApplyModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = FilterHolderAdapterOptionsSellersBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return FilterOptionsHolder(itemBinding, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionsHolder = holder as FilterOptionsHolder
        optionsHolder.binding.textMarca.text = listFilters!![position].nome
        optionsHolder.bind(listenerClick, listFilters!![position], filterToApplyModel)
    }

    override fun getItemCount(): Int {
        // A null list here throws, so the list must be set before the adapter is attached.
        return listFilters!!.size
    }

    interface clickListener {
        fun onClick(filterSellersModel: FilterSellersModel?)
    }
}
