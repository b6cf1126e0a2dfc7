/*
 * Binds one option row by drawing a selected or unselected radio icon on the right of its label
 * and forwarding taps to the adapter's listener.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterOptionsBinding
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterOptionsHolder(val binding: FilterHolderAdapterOptionsBinding, context: Context) :
        RecyclerView.ViewHolder(binding.root) {


    fun setClickAndIcon(
            it: String,
            marcaObj: ComboItem,
            listenerClick: FilterOptionsAdapter.clickListener
    ) {
        // The applied value must parse as an integer; for example "3" selects the row whose key is
        // 3, while a row with key 4 or a null key gets the unselected icon.
        val intKey = it.toInt()
        val keyCurr = marcaObj.key
        if (keyCurr == null || intKey != keyCurr) {
            binding.tvBrandRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_radio_button,
                    0
            )
            binding.tvBrandRadioButton.compoundDrawablePadding = 8
        } else {
            binding.tvBrandRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_radio_botton_select,
                    0
            )
            binding.tvBrandRadioButton.compoundDrawablePadding = 8
        }

        // Set on each bind so that a recycled row reports the item it currently shows.
        binding.clClickListenerMarcaRadioButton.setOnClickListener {
            listenerClick.onClick(marcaObj)
        }
    }

}
