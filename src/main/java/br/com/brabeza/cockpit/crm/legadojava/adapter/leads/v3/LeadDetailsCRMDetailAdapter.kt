/*
 * Fills a RecyclerView on the lead-details screen with two kinds of cell: a seller row and a
 * negotiation data card. Each item in the adapter's data list is a LeadDetailsWrapper whose
 * cellType picks the layout, the view holder class and the bind method, through two lazily filled
 * maps keyed by the same cell-type constants. The seller row reads its values from the Registros
 * passed to the constructor, while the card reads the Registros held in the wrapper's data. The
 * card hides each field it has no usable value for.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.NegociationDetailDataCardViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsDetailSellerViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.NumberFormat

class LeadDetailsCRMDetailAdapter(context: Context,
                                  view: RecyclerView?,
                                  private var leadModel: Registros,
                                  private var adapterCallback: LeadDetailsAdapterCallback): BaseAdapter<BaseViewHolder>(context, view) {

    /**
     * Hands the holder to the callback so the caller can attach click handling, then disables
     * anonymous trading according to the constructor's lead rather than any per-item data.
     */
    private fun bindWithSellerName(sellerName: String?, holder: RecyclerView.ViewHolder) {
        val sellerViewHolder = holder as LeadDetailsDetailSellerViewHolder
        sellerViewHolder.setTextLabel(context?.getString(R.string.cell_lead_seller_name))
        sellerViewHolder.setTextValue(sellerName.orEmpty())
        adapterCallback.onCreateItemsToClick(sellerViewHolder)
        sellerViewHolder.setDisableAnonymousTrading(leadModel.anonymousTrading)
    }

    private fun bindCardDetail(lead: Registros, holder: RecyclerView.ViewHolder) {
        val cardViewHolder = holder as NegociationDetailDataCardViewHolder

        if(lead.dataInclusao != null) {
            cardViewHolder.setText_received_date(returnDate(lead.dataInclusao))
        } else {
            cardViewHolder.setVisibilityGone("received_date")
        }

        // Only the last entry of the leads list is used: with three leads, index 2 is read. A
        // null, empty or "0" channel id hides the code row.
        if(!lead.leads.isNullOrEmpty() && lead.leads?.get(lead.leads.count() - 1)?.canalLeadId != null && lead.leads?.get(lead.leads.count() - 1)?.canalLeadId != "" && lead.leads?.get(lead.leads.count() - 1)?.canalLeadId != "0") {
            cardViewHolder.setText_lead_code(lead.leads?.get(lead.leads.count() - 1)?.canalLeadId ?: "")
        } else {
            cardViewHolder.setVisibilityGone("lead_code")
        }

        // The "free" check on the aggregated value wins over any per-lead value, so a free lead
        // never shows a formatted price.
        if(lead.valorLeadAgregado != null && lead.valorLeadAgregado.contains(context.getString(R.string.text_free))) {
            cardViewHolder.setText_lead_value(context.getString(R.string.text_free_capitialized))
        } else if(!lead.leads.isNullOrEmpty() && lead.leads?.get(lead.leads.count() - 1)?.valorLead != null && lead.leads?.get(lead.leads.count() - 1)?.valorLead?.isNotBlank() == true && lead.leads?.get(lead.leads.count() - 1)?.valorLead != "0") {
            // The currency formatter follows the device's default locale, and the result then has
            // one resource string replaced by another.
            val formatter = NumberFormat.getCurrencyInstance()
            cardViewHolder.setText_lead_value(formatter.format(lead.leads?.get(lead.leads.count() - 1)?.valorLead?.toDouble()).replace(context.getString(R.string.text_real_suffix), context.getString(R.string.text_real_suffix_space)))
        } else {
            cardViewHolder.setVisibilityGone("lead_value")
        }

        // Temperature 0, 1 and 2 map to the cold, warm and hot labels; a null score or any other
        // number hides the score row.
        when(lead.score?.temperatura) {
            0 -> cardViewHolder.setText_lead_score(context.getString(R.string.text_cold_label))
            1 -> cardViewHolder.setText_lead_score(context.getString(R.string.text_warm_label))
            2 -> cardViewHolder.setText_lead_score(context.getString(R.string.text_hot_label))
            else -> cardViewHolder.setVisibilityGone("lead_score")
        }

        if(!lead.leads.isNullOrEmpty() && lead.leads?.get(lead.leads.count() - 1)?.nomeCanal.isNullOrBlank() == false){
            cardViewHolder.setText_add_name(lead.leads?.get(lead.leads.count() - 1)?.nomeCanal)
        } else {
            cardViewHolder.setVisibilityGone("add_name")
        }

        // A null anonymousTrading counts as not anonymous, so the lead value is enabled unless the
        // flag is exactly true.
        if(lead.anonymousTrading != true) {
            cardViewHolder.setEnableLeadValue()
        }
    }

    interface LeadDetailsAdapterCallback {

        fun onItemClicked(obj: LeadDetailsWrapper)

        fun onCreateItemsToClick(holder: LeadDetailsDetailSellerViewHolder)

        fun onStartLoadingPhoneCall()

        fun onLoadingPhoneCallError()

        fun onLoadedPhoneCall()
    }

    override fun getCellResourceId(viewType: Int): Int {
        // A view type with no layout entry yields 0 instead of a layout id.
        return getLayoutListForViewTypes()[viewType] ?: 0
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every item in the data list must be a LeadDetailsWrapper, or this cast throws.
        return (data[position] as LeadDetailsWrapper).cellType
    }

    override fun onBind(holder: RecyclerView.ViewHolder, obj: Any) {
        when((obj as LeadDetailsWrapper).cellType) {
            // Cell types other than these two are left unbound.
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_SELLER -> bindWithSellerName(this.leadModel.nomeVendedorResponsavel, holder)
            LeadDetailsWrapper.CRM_NEGOTIATION_CARD_DETAIL_TAB -> bindCardDetail((obj.data as Registros), holder)
        }
    }

    override fun onItemSelected(obj: Any) {
        return
    }

    /**
     * The map is filled on the first call only, and its keys must match those of the layout map.
     */
    private fun getViewHoldersForViewTypes(): HashMap<Int, Class<*>?> {
        if (viewHoldersForViewTypes.isEmpty()) {
            viewHoldersForViewTypes[LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_SELLER] = LeadDetailsDetailSellerViewHolder::class.java
            viewHoldersForViewTypes[LeadDetailsWrapper.CRM_NEGOTIATION_CARD_DETAIL_TAB] = NegociationDetailDataCardViewHolder::class.java
        }

        return viewHoldersForViewTypes
    }

    /**
     * Each adapter instance owns its own holder map, while the layout map below lives in the
     * companion object and is shared by all instances.
     */
    private val viewHoldersForViewTypes = HashMap<Int, Class<*>?>()

    /**
     * This HashMap relate View Types to layout to be drawn in each cell representation of a result list cell
     */
    companion object {
        private fun getLayoutListForViewTypes(): HashMap<Int, Int> {
            if (layoutForViewTypes.isEmpty()) {
                layoutForViewTypes[LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_SELLER] = R.layout.cell_lead_seller
                layoutForViewTypes[LeadDetailsWrapper.CRM_NEGOTIATION_CARD_DETAIL_TAB] = R.layout.cell_card_layout_negociation_detail_data
            }
            return layoutForViewTypes
        }

        private val layoutForViewTypes = HashMap<Int, Int>()
    }

    // An unknown view type or a failing constructor falls back to a plain BaseViewHolder
    override fun getViewHolder(v: View, path: Int): BaseViewHolder {
        return try {
            // The holder class must have a public constructor that takes a single View, because it
            // is created through reflection.
            getViewHoldersForViewTypes()[path]?.let {
                it.getConstructor(View::class.java).newInstance(v)
            } as BaseViewHolder
        } catch (exception: Exception) {
            exception.printStackTrace()
            BaseViewHolder(v)
        }
    }

    // Turns a "yyyy-MM-ddTHH:mm..." timestamp into "dd/MM/yy - HH:mm"
    private fun returnDate(date: String): String {

        // Reads fixed character positions: day from 8–9, month from 5–6, two-digit year from 2–3,
        // hour from 11–12 and minute from 14–15. Any string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        return "${date.substring(8, 10)}/${date.substring(5, 7)}/${date.substring(2, 4)} - ${date.substring(11, 13)}:${date.substring(14, 16)}"

    }
}
