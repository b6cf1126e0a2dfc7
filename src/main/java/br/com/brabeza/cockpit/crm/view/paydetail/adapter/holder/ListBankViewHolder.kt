/*
 * Holds a row's generated binding so the adapter can reach its views directly.
 */
package br.com.brabeza.cockpit.crm.view.paydetail.adapter.holder

import androidx.recyclerview.widget.RecyclerView

class ListBankViewHolder(

    val binding: br.com.brabeza.cockpit.crm.databinding.LayoutBankInstitutionsBinding

) : RecyclerView.ViewHolder(binding.root)
