/*
 * Lists the options of one filter category as radio-style rows, marking the option whose key
 * matches the value applied in filterToApplyModel. The category comes from the intentFilter key of
 * the hosting FilterListOptionsActivity, so context must be that activity. listFilters,
 * listenerClick, context and filterToApplyModel must all be set before binding, and
 * FilterOptionsHolder draws the icon and wires the tap.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterOptionsBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listFilters: List<ComboItem>? = null
    lateinit var listenerClick: clickListener
    lateinit var context: Context
    var filterToApplyModel: FilterToApplyModel? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return FilterOptionsHolder(
            FilterHolderAdapterOptionsBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            ), context
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold: FilterOptionsHolder = holder as FilterOptionsHolder

        listFilters!![position].value.let { marcaObj ->
            hold.binding.tvBrandRadioButton.text = marcaObj
        }


        val marcaObj: ComboItem = listFilters!![position]


        // Each branch picks the model field for the current category and passes it to the holder,
        // which expects a numeric string; for the channel category subChannelKey is compared
        // rather than a value field.
        when ((context as FilterListOptionsActivity).intentFilter.key) {

            holder.itemView.context.getString(R.string.api_key_qualification) -> {
                // The model and this field must be non-null whenever the qualification category is
                // shown.
                val scoreValue = filterToApplyModel?.scoreValue!!
                holder.setClickAndIcon(scoreValue, marcaObj, listenerClick)
            }
            holder.itemView.context.getString(R.string.api_key_contact_type) -> {
                val typeOfContactValue = filterToApplyModel?.typeOfContactValue!!
                holder.setClickAndIcon(typeOfContactValue, marcaObj, listenerClick)
            }
            holder.itemView.context.getString(R.string.api_key_origin) -> {
                val originLeadValue = filterToApplyModel?.originLeadValue!!
                holder.setClickAndIcon(originLeadValue, marcaObj, listenerClick)
            }
            holder.itemView.context.getString(R.string.api_key_response_status) -> {
                val responseStatusValue = filterToApplyModel?.responseStatusValue!!
                holder.setClickAndIcon(responseStatusValue, marcaObj, listenerClick)
            }
            holder.itemView.context.getString(R.string.txt_filter_channel) -> {

                                   val subChannelValue = filterToApplyModel?.subChannelKey!!
                                     holder.setClickAndIcon(subChannelValue, marcaObj, listenerClick)
            }

            else -> {}
        }


    }


    override fun getItemCount(): Int {
        // The count reads listFilters directly, so it must be set before the adapter is attached.
        return listFilters!!.size
    }


    /**
     * Receives the ComboItem of the tapped option row.
     */
    interface clickListener {
        fun onClick(obj: ComboItem)
    }

}
