/*
 * Draws one seller row's radio icon and forwards taps on that row. The icon is selected when the
 * applied filter's seller value matches the row's id. A tap on the row container calls the
 * adapter's listener with that row's model.
 */
package br.com.brabeza.cockpit.crm.view.filter.adapter.holder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterOptionsSellersBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel
import br.com.brabeza.cockpit.crm.view.filter.FilterOptionsSellersAdapter
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterOptionsHolder(val binding: FilterHolderAdapterOptionsSellersBinding, context: Context)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        listenerClick: FilterOptionsSellersAdapter.clickListener,
        filterModel: FilterSellersModel,
        filterToApplyModel: FilterToApplyModel?
    ) {
        // Selected radio icon when this seller is the one in the applied filter
        if (filterToApplyModel!!.sellersValue!!.toInt() == filterModel.id) {
            // The icon goes at the end of the text and the zeros clear the other sides. For
            // example, sellersValue "12" and id 12 give the selected icon.
            binding.textMarca.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_botton_select, 0)
        } else {
            binding.textMarca.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_button, 0)
        }
        // The listener is set again on every bind, so a recycled view reports the model of the row
        // it now shows.
        binding.constraintClickListenerMarca.setOnClickListener {
            listenerClick.onClick(filterModel)
        }
    }
}
