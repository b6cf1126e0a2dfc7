/*
 * Holds the view binding of one financing row for a RecyclerView adapter.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.CellLeadMyFinancingBinding

class MyFinancingViewHolder(val binding: CellLeadMyFinancingBinding) :
    RecyclerView.ViewHolder(binding.root)
