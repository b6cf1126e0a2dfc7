/*
 * Holder for a vehicle card with a CardView as its item view, exposing the card binding to
 * adapters and click listeners.
 */
package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.cardview.widget.CardView

import br.com.brabeza.cockpit.stock.databinding.CellVehicleCardListBinding

class VehiclesListViewHolder(
    view: CardView,
    val binding: CellVehicleCardListBinding
) : StockVehiclesViewHolder(view)
