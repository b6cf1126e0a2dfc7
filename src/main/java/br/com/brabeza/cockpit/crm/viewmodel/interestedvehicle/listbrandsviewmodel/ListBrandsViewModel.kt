/*
 * Keeps the brand list for a chosen vehicle type. requestBrands builds the request, sends it
 * asynchronously and lets ListBrandsRequestCallback fill brandsList; a companion function also
 * returns the main brands without any request.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listbrandsviewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.VehicleTypeRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.cockpit.crm.legadojava.model.json.BrandJSONSerializer
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import org.json.JSONException

class ListBrandsViewModel : ViewModel() {
    companion object {
        /**
         * Needs no instance; on a JSONException it logs under the "BrandProvider" tag and returns
         * an empty list instead of throwing.
         */
        fun getMainBrands(): List<Brand> {
            return try {
                BrandJSONSerializer.getMainBrands()
            } catch (ex: JSONException) {
                Log.e("BrandProvider", ex.message.toString())
                return mutableListOf<Brand>()
            }
        }
    }

    /**
     * Assigned anew by requestBrands; reading it before the first request throws.
     */
    lateinit var brandsList: MutableLiveData<List<Brand>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /** Loads the brands of the vehicle type ("1" cars, "2" bikes); the callback fills brandsList. */
    fun requestBrands(context: Context, vehicleType: String, baseUrl: String) {
        // A fresh LiveData on every request means observers of the previous instance get no
        // further updates, so observe brandsList only after calling this.
        brandsList = MutableLiveData()
        // The vehicle type goes into the TipoVeiculo field, and paramRetro yields the parameters
        // passed to getBrands.
        val params = VehicleTypeRequestModel().apply { TipoVeiculo = vehicleType }.paramRetro
        // Each call builds a Retrofit client for baseUrl; enqueue is asynchronous, so brandsList
        // is still empty when this returns.
        BrabezaNetworkProvider(context).getRetrofit(baseUrl).create(CarProvider::class.java)
            .getBrands(params).enqueue(ListBrandsRequestCallback(this))
    }
}
