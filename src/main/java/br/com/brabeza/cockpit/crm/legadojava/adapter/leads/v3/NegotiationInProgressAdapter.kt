/*
 * Shows vehicles in an ongoing negotiation as one NegotiationInProgressHolder per
 * NegociationInProgressModel. Every row is bound with the same negotiationId and anonymousTrading
 * flag, fixed at construction. Holders receive the context and the NegotiationInProgressActivity
 * when they are created. setItemView replaces the list and the context without notifying the
 * adapter.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.NegociationInProgressBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.NegotiationInProgressHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.NegociationInProgressModel

class NegotiationInProgressAdapter(
    private var context: Context,
    private val negotiationInProgressListCRMActivity: NegotiationInProgressActivity,
    private val negotiationId: Int,
    private val anonymousTrading: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts empty, so the count is 0 until setItemView runs.
     */
    private var vehiclesList: List<NegociationInProgressModel> = listOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NegotiationInProgressHolder).setContent(vehiclesList[position], negotiationId, anonymousTrading)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view: NegociationInProgressBinding = NegociationInProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The context is captured here at creation, so a context passed later through setItemView
        // reaches only holders created afterwards.
        return NegotiationInProgressHolder(view, context, negotiationInProgressListCRMActivity)
    }

    override fun getItemCount(): Int {
        return vehiclesList.size
    }

    fun setItemView(vehiclesList: List<NegociationInProgressModel>, context: Context) {
        this.vehiclesList = vehiclesList
        this.context = context
    }
}
