/*
 * Lists vehicle filters, drawing each as a chip or a checkbox cell according to its FilterType.
 * getItemViewType turns the type into one of two constants, and onCreateViewHolder inflates the
 * matching binding and holder. onBindViewHolder then passes the model and the caller's
 * three-argument callback to whichever holder it receives.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.datastock.models.FilterType
import br.com.brabeza.cockpit.datastock.models.FilterVehicleModel
import br.com.brabeza.cockpit.stock.databinding.CellFilterVehicleCheckboxBinding
import br.com.brabeza.cockpit.stock.databinding.CellFilterVehicleChipBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.FilterCheckboxVehicleViewHolder
import br.com.brabeza.cockpit.stock.view.adapter.holder.FilterChipVehicleViewHolder

class FilterVehicleAdapter(
    private val list: List<FilterVehicleModel>,
    private val onSelectedItem: (String, Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
         * must stay distinct.
         */
        const val CHIP = 0
        const val CHECKBOX = 1
    }

    /**
     * The when has no else branch, so it must cover every FilterType, and a new type will not
     * compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int = when (list[position].type) {
        FilterType.CHIP -> CHIP
        FilterType.CHECKBOX -> CHECKBOX
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        CHIP -> {
            val view = CellFilterVehicleChipBinding.inflate(LayoutInflater.from(parent.context), parent)

            FilterChipVehicleViewHolder(view = view)
        }

        CHECKBOX -> {
            val view = CellFilterVehicleCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            FilterCheckboxVehicleViewHolder(view = view)
        }

        else -> {
            val view = CellFilterVehicleChipBinding.inflate(LayoutInflater.from(parent.context), parent)

            FilterChipVehicleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        if (holder is FilterChipVehicleViewHolder) {
            holder.bind(onSelectedItem = onSelectedItem, filterVehicleModel = list[position])
        } else if (holder is FilterCheckboxVehicleViewHolder) {
            holder.bind(onSelectedItem = onSelectedItem, filterVehicleModel = list[position])
        }
    }

    override fun getItemCount(): Int =
        list.size
}
