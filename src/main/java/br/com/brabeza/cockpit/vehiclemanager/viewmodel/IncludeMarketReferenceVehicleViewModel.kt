/*
 * Drives the screen step where a vehicle ad gets its price, market reference and lead limit. The
 * ad reaches vehicleModel either directly through fillVehicleData or by posting an id to
 * vehicleId. In the second case, vehicleResult loads the ad through the interactor and applies any
 * pending priceSelected to it. getMarketReferenceAndLimitedLead turns repository flows into the
 * marketReference, limitedLead, loading and error LiveData. Every save goes through saveVehicle,
 * which keeps saveVehicleModel wired to the most recent save only.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.viewstate.IncludeMarketReferenceVehicleViewState
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel

import javax.inject.Inject

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class IncludeMarketReferenceVehicleViewModel @Inject constructor(
    private val addVehicleInteractor: AddVehicleInteractor,
) : ViewModel() {
    var vehicleModel: VehicleModel? = null
    /**
     * Declared lateinit but always assigned in init to the pesos type, so reading it never throws.
     */
    lateinit var currentTypePriceSelected: GenericId
    /**
     * A price handed back by the price modal, in the currency last chosen, kept until the ad is
     * loaded (the screen reloads it when it comes back from the modal) and then written to it.
     */
    var priceSelected: Float? = null
        set(value) {
            field = value
            // When the ad is already loaded, the price is applied at once. applyPriceSelected then
            // sets this property back to null, which re-enters this setter and stops at its early
            // return.
            vehicleModel?.let { applyPriceSelected(it) }
        }
    var isEdit: Boolean? = null
    /**
     * Posting an id here starts the load in vehicleResult, but only while vehicleResult has an
     * active observer.
     */
    val vehicleId = MutableLiveData<Long>()
    val saveVehicleModel: MediatorLiveData<Long> = MediatorLiveData()
    /**
     * The LiveData currently feeding saveVehicleModel, kept so the next save can detach it.
     */
    private var saveVehicleSource: LiveData<*>? = null

    init {
        currentTypePriceSelected = GenericId(
            PriceType.PESOS.id, PriceType.PESOS.description
        )
    }

    /**
     * Each emission overwrites vehicleModel, including with null when the resource carries no
     * data. The cast relies on map returning a MediatorLiveData.
     */
    val vehicleResult: MediatorLiveData<VehicleModel> = vehicleId.switchMap { id ->
        addVehicleInteractor.getVehicleLiveData(id, true)
    }.map { resource ->
        resource.data.also { vehicleModel = it; it?.let(::applyPriceSelected) }
    } as MediatorLiveData<VehicleModel>

    val marketReference = MutableLiveData<MarketReferenceModel>()
    val limitedLead = MutableLiveData<LimitedLeadResponse?>()
    val enabledSwitchLeadLimited = MutableLiveData<Boolean>()
    val maxValueLeadLimited = 60000f
    val checkedSwitchLeadLimited = MutableLiveData<Boolean>()
    /**
     * Null means no lead count is chosen yet. The ad's stored limit seeds it when that limit is
     * nonzero.
     */
    val numberLeadLimitedSelected = MutableLiveData<Int?>(null)

    val error = MutableLiveData<StockErrorModel>()
    val loading = MutableLiveData<Boolean>()

    /** Adding: the vehicle read for this step is kept and its market reference and lead limiter asked for. */
    fun fillVehicleData(vehicle: VehicleModel) {
        vehicleModel = vehicle
        getMarketReferenceAndLimitedLead()
    }

    /** The ad has no photo yet (the limiter warns about it before the price is typed). */
    fun arePhotosEmpty(): Boolean = vehicleModel?.photos.isNullOrEmpty()

    fun getMarketReferenceAndLimitedLead() {
        // Without an ad, nothing is requested.
        val vehicle = vehicleModel.takeIf { it != null } ?: return
        // A stored limit of 0 leaves the current selection as it is.
        vehicle.limitedLead?.toInt()?.takeIf { it != 0 }?.let {
            numberLeadLimitedSelected.value = it
        }

        viewModelScope.launch {
            // A missing type, brand or model id becomes the text "null" through toString.
            val parameters: MutableMap<String, String> = mutableMapOf(
                "typeId" to vehicle.type?.id.toString(),
                "brandId" to vehicle.brand?.id.toString(),
                "modelId" to vehicle.model?.id.toString(),
                "modelYear" to vehicle.modelYear.toString(),
                "armoured" to vehicle.armoured.toString()
            )
            // Only cars send versionId.
            if (vehicle.type?.id == VehicleType.CAR.type) {
                parameters["versionId"] = vehicle.version?.id.toString()
            }

            val marketReference = addVehicleInteractor
                .run {
                    val repository = addVehicleRepository
                    repository.getMarketReference(parameters)
                }
            // The limited lead is only requested for cars
            if (vehicle.type?.id == VehicleType.CAR.type) {
                val limitedLead = addVehicleInteractor.run {
                    val repository = addVehicleRepository
                    repository.getLimitedLead()
                }
                // combine emits once both flows have emitted, then again on each new value from
                // either one.
                marketReference.combine(
                    limitedLead,
                    transform = { marketReference: Resource<MarketReferenceModel?, StockErrorModel>, limitedLead: Resource<LimitedLeadResponse?, StockErrorModel> ->
                        IncludeMarketReferenceVehicleViewState(marketReference, limitedLead)
                    }).collect { state ->
                    val marketReferenceResource = state.marketReference
                    val limitedLeadResource = state.limitedLead
                    // Data is published only when neither side is loading, so the screen never
                    // gets a half-updated pair.
                    if (marketReferenceResource.status != Status.LOADING && limitedLeadResource.status != Status.LOADING) {
                        this@IncludeMarketReferenceVehicleViewModel.marketReference.postValue(
                            marketReferenceResource.data
                        )
                        this@IncludeMarketReferenceVehicleViewModel.limitedLead.postValue(
                            limitedLeadResource.data
                        )
                    }
                    loading.postValue(
                        marketReferenceResource.status == Status.LOADING || limitedLeadResource.status == Status.LOADING
                    )
                    // The market reference error wins, then the lead error, then an empty
                    // StockErrorModel. Null clears a previous error.
                    error.postValue(
                        if (marketReferenceResource.status == Status.ERROR || limitedLeadResource.status == Status.ERROR)
                            marketReferenceResource.error ?: limitedLeadResource.error
                            ?: StockErrorModel() else null
                    )
                }
            } else {
                // For non-cars, data is posted on every emission, including while loading, and
                // limitedLead is never touched.
                marketReference.collect { marketReferenceResource ->
                    this@IncludeMarketReferenceVehicleViewModel.marketReference.postValue(
                        marketReferenceResource.data
                    )
                    loading.postValue(
                        marketReferenceResource.status == Status.LOADING
                    )
                    // The resource's error is posted as it is, so a null clears a shown error.
                    error.postValue(
                        marketReferenceResource.error
                    )
                }
            }
        }
    }

    /**
     * The chosen price becomes the ad's price when the ad has none or has it in that currency, else
     * its price in the other currency; the ad is then saved (a cancelled modal hands back null:
     * nothing changes).
     */
    private fun applyPriceSelected(vehicle: VehicleModel) {
        val value = priceSelected ?: return
        // Cleared before saving, so a later reload of the ad does not apply the same price twice.
        priceSelected = null
        // A fresh GenericId is built, so the ad does not hold the same instance as
        // currentTypePriceSelected. For example, with an ad priced 100 in another currency,
        // choosing 90 leaves the price at 100 and stores Duplicate(90, chosen type).
        val type = GenericId(currentTypePriceSelected.id, currentTypePriceSelected.description)
        if (vehicle.price == null || vehicle.priceType?.id == type.id) {
            vehicle.price = value
            vehicle.priceType = type
        } else vehicle.duplicate = Duplicate(value, type)
        saveVehicle()
    }

    fun saveVehicle() {
        // With no ad loaded, nothing is saved and saveVehicleModel keeps its source.
        val vehicle = vehicleModel.takeIf { it != null } ?: return
        val vehicleSaved = addVehicleInteractor.saveVehicle(vehicle)
        // Each call replaces the previous source, so only the latest save pushes values into
        // saveVehicleModel.
        saveVehicleSource?.let { saveVehicleModel.removeSource(it) }
        saveVehicleSource = vehicleSaved
        // Forwards each value of the save result, including repeated ones.
        saveVehicleModel.addSource(vehicleSaved) {
            saveVehicleModel.value = it
        }
    }

    fun enableNextButton(): Boolean {
        val switchIsChecked = checkedSwitchLeadLimited.value == true
        var isEnabledNextButton = false
        // The price must be present and nonzero. A price of 0f keeps the button disabled.
        val priceIsValid = vehicleModel?.price != 0f && vehicleModel?.price != null
        // With the switch on, a lead count other than null or 0 is also required. With it off, the
        // lead count is ignored.
        isEnabledNextButton = if (switchIsChecked) {
            priceIsValid && numberLeadLimitedSelected.value != null && numberLeadLimitedSelected.value != 0
        } else {
            priceIsValid
        }

        return isEnabledNextButton
    }

    /**
     * Builds the lead quantity options for the currently selected lead limit
     *
     **/
    fun createLeadLimitedList(): List<LimitedLeadResponse.ItemLeadLimited> {
        // Returns an empty list until the limiter has been loaded. A missing selection is passed
        // in as 0.
        return limitedLead.value?.limitedLead?.selectionListModelQtyLead(
            numberLeadLimitedSelected.value ?: 0
        ) ?: emptyList()
    }
}
