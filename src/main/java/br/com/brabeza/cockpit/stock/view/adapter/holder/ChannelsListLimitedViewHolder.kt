/*
 * Holds a CellChannelListVehicleBinding for a RecyclerView row and exposes it as view, so an
 * adapter can fill the cell.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.stock.databinding.CellChannelListVehicleBinding

class ChannelsListLimitedViewHolder(
    val view: CellChannelListVehicleBinding
) : RecyclerView.ViewHolder(view.rootView)
