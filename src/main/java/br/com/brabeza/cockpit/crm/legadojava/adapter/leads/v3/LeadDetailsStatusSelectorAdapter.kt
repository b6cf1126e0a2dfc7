/*
 * Shows a list of status options, one title per row, all drawn with the same layout and holder. A
 * tapped row's StatusSelectorModel is passed to the callback given at construction.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsStatusSelectorViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsStatusSelectorAdapter(context: Context,
                                       view: RecyclerView?,
                                       private val callback: StatusSelectorAdapterCallback): BaseAdapter<LeadDetailsStatusSelectorViewHolder>(context, view) {

    /**
     * The position is ignored because every row uses the same layout.
     */
    override fun getCellResourceId(position: Int): Int {
        return R.layout.cell_lead_status_selector
    }

    override fun onBind(holder: RecyclerView.ViewHolder, obj: Any) {
        val viewHolder = holder as LeadDetailsStatusSelectorViewHolder
        val model = obj as StatusSelectorModel

        viewHolder.setOptionTitle(model.title)
    }

    /**
     * Every item must be a StatusSelectorModel, or this cast throws before the callback runs.
     */
    override fun onItemSelected(obj: Any) {
        callback.onStatusSelected(obj as StatusSelectorModel)
    }

    /**
     * The holder is created directly for each row, with no lookup by view type.
     */
    override fun getViewHolder(v: View, position: Int): LeadDetailsStatusSelectorViewHolder {
        return LeadDetailsStatusSelectorViewHolder(v)
    }

    interface StatusSelectorAdapterCallback {

        fun onStatusSelected(model: StatusSelectorModel)
    }
}
