package br.com.brabeza.cockpit.stock.view.adapter.holder

import androidx.cardview.widget.CardView

import br.com.brabeza.cockpit.stock.databinding.CellVehicleCardGridBinding

/** The grid form of a stock vehicle card. */
class VehiclesGridViewHolder(
    view: CardView,
    val binding: CellVehicleCardGridBinding
) : StockVehiclesViewHolder(view)
