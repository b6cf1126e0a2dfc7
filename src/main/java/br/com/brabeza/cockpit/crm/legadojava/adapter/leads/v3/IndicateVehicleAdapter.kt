/*
 * Lists vehicles that can be indicated, and each row is drawn by an IndicateVehicleHolder. Every
 * holder is given the context, the activity and the listToSend list when it is created.
 * setItemView replaces the vehicle list, the context and selectedVehicleId together, and
 * onBindViewHolder marks the last item before handing each model to its holder.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.crm.databinding.IndicateVehicleBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.IndicateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.IndicateVehicleHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R

class IndicateVehicleAdapter(
    private var context: Context,
    private val indicateVehicleListCRMActivity: IndicateVehicleActivity,
    private val listToSend: MutableList<AssociateVehicleModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var vehiclesList: List<AssociateVehicleModel> = emptyList()
    private var selectedVehicleId = 0

    override fun getItemCount(): Int {
        return vehiclesList.size
    }

    /**
     * The cast holds because onCreateViewHolder creates only IndicateVehicleHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the model itself, so the flag is set or cleared on that item each time it is
        // bound.
        vehiclesList[position].isLastPosition = position == itemCount - 1
        (holder as IndicateVehicleHolder).setContent(vehiclesList[position])
    }

    /**
     * Every holder receives the same listToSend instance, so all rows share one list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IndicateVehicleHolder(
            IndicateVehicleBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.indicate_vehicle, parent, false)),
            context,
            indicateVehicleListCRMActivity,
            listToSend
        )
    }

    /**
     * The new context reaches only holders created after this call, because existing holders keep
     * the one they were built with. Rows are not redrawn here.
     */
    fun setItemView(list_vehicles: List<AssociateVehicleModel>, context: Context, selectedVehicleId: Int) {
        this.vehiclesList = list_vehicles
        this.context = context
        this.selectedVehicleId = selectedVehicleId
    }
}
