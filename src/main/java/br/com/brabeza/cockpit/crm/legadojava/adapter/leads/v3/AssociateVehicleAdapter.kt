/*
 * Lists vehicles that can be associated with a lead, binding each AssociateVehicleModel to an
 * AssociateVehicleHolder together with the selected vehicle id. setItemView replaces the list, the
 * context and the selection in one step. Holders created after that call receive the new context,
 * while existing holders keep the context they were built with.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.AssociateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.AssociateVehicleHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R

class AssociateVehicleAdapter(
    private var context: Context,
    private val associateVehicleListCRMActivity: AssociateVehicleActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var vehiclesList = listOf<AssociateVehicleModel>()
    private var selectedVehicleId = 0

    override fun getItemCount() = vehiclesList.size

    /**
     * With three vehicles, only position 2 gets isLastPosition true, and positions 0 and 1 are
     * reset to false whenever they are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the model itself, so the flag is set or cleared on that item each time it is
        // bound.
        vehiclesList[position].isLastPosition = position == itemCount - 1
        holder as AssociateVehicleHolder
        // Every row receives the same selected id alongside its own model.
        holder.setContent(vehiclesList[position], selectedVehicleId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView =
            LayoutInflater.from(parent.context).inflate(R.layout.associate_vehicle, parent,  false)
        return AssociateVehicleHolder(
            AssociateVehicleBinding.bind(parentView),
            context,
            associateVehicleListCRMActivity
        )
    }

    /**
     * Notifies nothing, so bound rows keep the old list and selection until the adapter is
     * refreshed elsewhere.
     */
    fun setItemView(
        vehiclesList: List<AssociateVehicleModel>,
        context: Context,
        selectedVehicleId: Int
    ) {
        this.vehiclesList = vehiclesList
        this.context = context
        this.selectedVehicleId = selectedVehicleId
    }
}
