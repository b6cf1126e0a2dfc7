/*
 * Supplies RecyclerView rows built from the vehicle card grid cell, each wrapped in a
 * VehicleViewHolder, and binding only casts the holder to that type, so any other holder class
 * would throw there.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.stock.databinding.CellVehicleCardGridBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.VehicleViewHolder

class CardVehicleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When the parent's context is a BaseActivity, the license plate view is handed to
        // uxCamOccludeView; any other context skips that call without failing.
        val binding = CellVehicleCardGridBinding.inflate(LayoutInflater.from(parent.context), parent)

        (parent.context as? BaseActivity)?.uxCamOccludeView(view = binding.tvCellOfferCarLicensePlate)

        return VehicleViewHolder(view = binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as VehicleViewHolder)
    }

    override fun getItemCount(): Int =
        /* TODO ALTERAR QUANDO INSERIR O VEÍCULO */
        0
}
