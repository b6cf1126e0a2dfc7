/*
 * Feeds a RecyclerView of filter categories, each row showing the category name and, once a
 * FilterToApplyModel is supplied, the value currently applied for that category. A row is matched
 * to a field of the model by comparing its key, or its name when the key is null, against resource
 * strings. setItemSelected stores the model and adds or removes a channel row depending on whether
 * the applied origin value is "59". Row taps go to clickListener with the tapped FilterModel.
 * listFilters, listenerClick and context are lateinit and must be assigned before the adapter is
 * attached.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.crm.databinding.FilterHolderAdapterBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.webmotorsrevendedor.production.R

class FilterCRMAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var listFilters: ArrayList<FilterModel>
    lateinit var listenerClick: clickListener
    lateinit var context: Context
    /**
     * Stays null until setItemSelected runs; while null, every branch below skips setting the
     * applied-value text.
     */
    var filterModel: FilterToApplyModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return FilterCRMHolder(
            FilterHolderAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            ), context
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold: FilterCRMHolder = holder as FilterCRMHolder

        listFilters[position].name.let { marcaObj ->
            hold.binding.textMarca.text = marcaObj
        }

        // The key takes precedence over the name, so a row with key "59" matches the channel
        // branch by key even though its name also matches.
        when (listFilters[position].key ?: listFilters[position].name) {
            holder.itemView.context.getString(R.string.api_key_qualification) -> {
                if (filterModel != null) {
                    hold.binding.textViewFilterIfExists.text =
                        filterModel!!.scoreKey
                }
            }
            holder.itemView.context.getString(R.string.api_key_contact_type) -> {
                if (filterModel != null) {
                    hold.binding.textViewFilterIfExists.text =
                        filterModel!!.typeOfContactKey
                }
            }
            holder.itemView.context.getString(R.string.api_key_origin) -> {
                if (filterModel != null) {
                    hold.binding.textViewFilterIfExists.text =
                        filterModel!!.originLeadKey
                }
            }
            holder.itemView.context.getString(R.string.api_key_period) -> {
                if (filterModel != null) {
                    // Both dates must be non-null once a model is set; the text reads "start
                    // text_a end" only when both are non-empty, otherwise it is blank.
                    val startDateKey = filterModel!!.startDateKey!!
                    val endDateKey = filterModel!!.endDateKey!!
                    hold.binding.textViewFilterIfExists.text =
                        if (startDateKey != "" && endDateKey != "")
                            "$startDateKey ${hold.itemView.context.getString(R.string.text_a)} $endDateKey"
                        else ""
                }
            }
            holder.itemView.context.getString(R.string.txt_filter_seller) -> {
                if (filterModel != null) {
                    val sellersKey = filterModel!!.sellersKey!!
                    hold.binding.textViewFilterIfExists.text =
                        if (sellersKey == "0" || sellersKey == "-1" || sellersKey == hold.itemView.context.getString(
                                R.string.text_label_all
                            )
                        )
                            ""
                        else sellersKey
                }
            }
            holder.itemView.context.getString(R.string.api_key_response_status) -> {
                if (filterModel != null) {
                    hold.binding.textViewFilterIfExists.text =
                        filterModel!!.responseStatusKey
                }
            }
            // The channel row built in setItemSelected has key "59", which is why that literal is
            // listed beside the channel string.
            holder.itemView.context.getString(R.string.txt_filter_channel), "59" -> {
                if (filterModel != null) {
                    hold.binding.textViewFilterIfExists.text =
                        filterModel!!.subChannelValue
                }
            }
            else -> {

            }
        }


        val cordasObj: FilterModel = listFilters[position]
        // Set on every bind because holders are recycled and must report the item now at this
        // position.
        hold.binding.constraintClickListenerMarca.setOnClickListener {
            listenerClick.onClick(cordasObj)
        }
    }


    override fun getItemCount(): Int {
        return listFilters.size
    }

    fun setItemSelected(filterModel: FilterToApplyModel, context: Context) {

        this.filterModel = filterModel

        // Only an applied origin value of "59" keeps a channel row; any other value strips it from
        // the list.
        if (filterModel.originLeadValue == "59") {

            var channel = listFilters.find { x -> x.name == context.getString(R.string.txt_filter_channel) }

            // Looked up by name so that repeated calls never add a second channel row.
            if (channel == null) {

                val model = FilterModel()
                model.name = context.getString(R.string.txt_filter_channel)
                model.key = "59"

                // Insert the channel filter right after the origin filter (or at the start if absent)
                val index = listFilters.indexOfFirst { x -> x.name == context.getString(R.string.txt_filter_origin) } + 1
                listFilters.add(index, model)

            }

        }
        else {

            // Removal matches by name and then by key, so a row carrying either is dropped;
            // listFilters is replaced with a new list rather than edited in place.
            listFilters =
                listFilters.filter { element -> element.name != context.getString(R.string.txt_filter_channel) } as ArrayList<FilterModel>
            listFilters =
                listFilters.filter { element -> element.key != "59" } as ArrayList<FilterModel>
        }

    }


    /**
     * Implemented by the owner to receive the FilterModel of the tapped row.
     */
    interface clickListener {
        fun onClick(obj: FilterModel)
    }

}
