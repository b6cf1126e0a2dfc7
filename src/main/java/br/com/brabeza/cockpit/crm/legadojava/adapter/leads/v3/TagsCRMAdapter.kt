/*
 * Shows tag options as checkboxes in a BaseAdapter subclass. Each row uses
 * cell_tags_crm_radio_button, and onBind copies an OptionCRMModel's isSelected and name onto the
 * checkbox. onItemSelected forwards the selected item to the TagsAdapterClickListener given at
 * construction.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.legado.components.CustomCheckBox
import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.TagsViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OptionCRMModel
import br.com.brabeza.webmotorsrevendedor.production.R

/*** Adapter de tags ***/
class TagsCRMAdapter(
    context: Context,
    recyclerView: RecyclerView,
    private val listener: TagsAdapterClickListener
) : BaseAdapter<TagsViewHolder>(context, recyclerView) {

    /**
     * Every view type maps to this same layout.
     */
    override fun getCellResourceId(viewType: Int) = R.layout.cell_tags_crm_radio_button

    override fun onBind(holder: RecyclerView.ViewHolder, item: Any) {
        // This cast throws ClassCastException for any item that is not an OptionCRMModel. After
        // it, item is smart-cast for the lines below.
        item as OptionCRMModel
        val cb: CustomCheckBox = holder.itemView.findViewById(R.id.cell_tags_checkbox)
        cb.isChecked = item.isSelected
        cb.text = item.name
    }

    override fun getViewHolder(view: View, viewType: Int) = TagsViewHolder(view)
    override fun onItemSelected(item: Any) = listener.onSelectedOption(item as OptionCRMModel)

    interface TagsAdapterClickListener {
        fun onSelectedOption(optionCRMModel: OptionCRMModel)
    }
}
