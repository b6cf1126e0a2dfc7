/*
 * Starts the two-step flow that adds a vehicle of interest to a negotiation. addNewVehicle
 * registers the vehicle, AddVehicleCallback then links the new vehicle id to the negotiation, and
 * AssociateVehicleCallback writes the outcome. sucessRequest ends as the response JSON text on
 * success, or as an empty string when any step fails.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.modellist.ModelList
import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.network.provider.BrabezaNetworkProvider

class AddInterestVehicleViewModel : ViewModel() {

    lateinit var sucessRequest: MutableLiveData<String>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * Registers the picked vehicle (a car when carOrBike is true, else a bike); AddVehicleCallback
     * then associates the new vehicle with the negotiation and fills sucessRequest.
     */
    fun addNewVehicle(carOrBike: Boolean, brand: Brand?, model: ModelList?, version: VersionModel?, fab: String, mod: String,
                      negotiationId: Int, baseUrl: String, context: Context) {
        // A new instance is created on each call, so observers must attach after calling
        // addNewVehicle.
        sucessRequest = MutableLiveData()
        // flagMoto is the inverse of carOrBike, and any missing pick sends its fields as null.
        val params = mapOf("flagMoto" to !carOrBike, "idMarca" to brand?.id, "marca" to brand?.name, "idModelo" to model?.iDModelo,
            "modelo" to model?.nomeModelo, "idVersao" to version?.id, "versao" to version?.nome, "anoFabricacao" to fab, "anoModelo" to mod)
        BrabezaNetworkProvider(context).getRetrofit(baseUrl).create(CarProvider::class.java).addVehicle(params)
            .enqueue(AddVehicleCallback(this, negotiationId, baseUrl, context))
    }
}
