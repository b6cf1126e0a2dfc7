/*
 * Feeds a RecyclerView with a lead's attachments. Each row is an AllAttachHolder built over the
 * cell_lead_attachment binding and given the context, the all-attachments activity, the
 * negotiation id and the build constants. On bind, the row is filled with one Anexos. The whole
 * list is swapped in through setItemView.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.crm.databinding.CellLeadAttachmentBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.AllAttachHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos
import br.com.brabeza.webmotorsrevendedor.production.R

class AllAttachAdapter (
    private val context: Context,
    private val leadDetailsAllAttachmentsActivity: LeadDetailsAllAttachmentsActivity,
    private val negotiationId: Int,
    val buildConstants: BuildConstants
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var attachments = ArrayList <Anexos> ()

    override fun getItemCount() = attachments.size

    override fun  onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only AllAttachHolder; any other holder
        // type here would throw ClassCastException.
        holder as AllAttachHolder
        holder.setContent(attachments[position])
    }
    override  fun onCreateViewHolder (parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView= LayoutInflater.from(parent.context).inflate(R.layout.cell_lead_attachment, null, false)
        val attachHolder = AllAttachHolder(
            CellLeadAttachmentBinding.bind(parentView),
            context,
            leadDetailsAllAttachmentsActivity,
            negotiationId, buildConstants
        )
        return attachHolder
    }
    fun setItemView(attachments : ArrayList<Anexos>){
        // Keeps the caller's list by reference and notifies nothing, so rows change only when
        // something else triggers a rebind.
        this.attachments = attachments
    }

}
