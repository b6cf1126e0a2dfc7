/*
 * Wraps a cell layout binding so the adapter can reach the cell's views through the view property.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.vehiclemanager.databinding.CellSummarySimpleLayoutBinding

class SummarySimpleViewHolder(val view: CellSummarySimpleLayoutBinding) : RecyclerView.ViewHolder(view.root)
