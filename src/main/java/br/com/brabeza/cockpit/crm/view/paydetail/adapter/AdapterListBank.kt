/*
 * Shows a list of InstitutionsModel items in a RecyclerView, one row per item labelled with its
 * descricao. A tap on a row goes to the OnClick passed in. updateItems swaps in a new list and
 * redraws every row. listBank is lateinit, so updateItems must run before the RecyclerView asks
 * for a count or binds a row.
 */
package br.com.brabeza.cockpit.crm.view.paydetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.LayoutBankInstitutionsBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import br.com.brabeza.cockpit.crm.view.paydetail.adapter.holder.ListBankClickListener
import br.com.brabeza.cockpit.crm.view.paydetail.adapter.holder.ListBankViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class AdapterListBank(

        val listenerClick: OnClick

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClick {
        fun onClick(banck: InstitutionsModel)
    }

    /**
     * Reading this before updateItems has assigned it throws UninitializedPropertyAccessException,
     * and getItemCount reads it.
     */
    internal lateinit var listBank: List<InstitutionsModel>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):

            RecyclerView.ViewHolder {

        // Inflating with the parent and attachToRoot false gives the row its layout params without
        // adding it, because RecyclerView adds the row itself.
        val binding = LayoutBankInstitutionsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_bank_institutions, parent, false))

        return ListBankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ListBankViewHolder.
        val viewHolder = holder as ListBankViewHolder
        val banck = listBank[position]

        viewHolder.binding.bankText.text = banck.descricao
        // The listener is replaced on each bind, so a recycled row reports the item it now shows,
        // not the one it showed before.
        viewHolder.binding.constraintClickListenerMarca.setOnClickListener(ListBankClickListener(banck, listenerClick))
    }


    override fun getItemCount(): Int {
        return listBank.size
    }

    /** Shows the given institutions in place of the current ones. */
    fun updateItems(items: List<InstitutionsModel>) {
        listBank = items
        // With no diff, every visible row is rebound.
        notifyDataSetChanged()
    }

}
