/*
 * Holds the state of the vehicle details step of an ad form. A vehicle is loaded once by id, then
 * fuel, engine and door options and catalog details are fetched from the repository into mediator
 * LiveData. Each fetch reads vehicleModel, so it does nothing until vehicleResult has emitted a
 * vehicle or vehicleModel was set directly. The set methods write each choice into both
 * vehicleModel and vehicleDataModel, and the catalog details reuse those setters. Errors from the
 * option and details fetches go to error, and saveVehicle exposes the id it gets back on
 * saveVehicleModel.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.DetailsModel
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.forms.DetailsVehicleDataModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.vehiclemanager.PixBillingStandIn

import javax.inject.Inject

class IncludeDetailsVehicleViewModel @Inject constructor(val addVehicleInteractor: AddVehicleInteractor) : ViewModel() {

    /**
     * Shared mutable state read by every fetch and by saveVehicle; while it is null those methods
     * return without doing anything.
     */
    var vehicleModel: VehicleModel? = null
    /**
     * Kept in step with vehicleModel by the three set methods.
     */
    var vehicleDataModel: DetailsVehicleDataModel? = null
    var isStockBrazil: Boolean? = null

    /** Whether publishing this ad needs a paid Pix charge (set from the catalog details' credit offer). */
    var isCharge: Boolean? = null

    val vehicleId: MutableLiveData<Long> = MutableLiveData()

    // The vehicle is only loaded when none has been set yet
    val vehicleResult: LiveData<VehicleModel?> = vehicleId.switchMap {
        return@switchMap if (vehicleModel == null) addVehicleInteractor.getVehicleLiveData(it, true)
        else null
    }.map {
        // Only a resource carrying a vehicle updates the shared state; a resource without data
        // leaves vehicleModel untouched and passes null on.
        val vehicle = it.data
        if (vehicle != null) {
            val partialData = DetailsVehicleDataModel.createFromVehicle(vehicle)
            // For example, a condition id of 1 gives isNew true, while a null condition or any
            // other id gives false.
            val isNew = vehicle.condition?.id == 1L
            vehicleDataModel = DetailsVehicleDataModel(partialData, isNew)
            vehicleModel = vehicle
        }
        vehicle
    }

    /**
     * Receives a value only when its source finishes, with either success or error, and the value
     * may be null.
     */
    val details = MediatorLiveData<DetailsModel>()

    val fuel = MediatorLiveData<List<FuelModel>>()

    val engine = MediatorLiveData<List<EngineModel>>()

    val doors = MediatorLiveData<List<DoorsModel>>()

    val error: MutableLiveData<StockErrorModel> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Carries the vehicle id that the interactor returns after a save.
     */
    val saveVehicleModel = MediatorLiveData<Long>()

    fun getFuels() {
        vehicleModel?.let { vehicleModel ->
            val typeId = vehicleModel.type?.id ?: 1L
            val source = addVehicleInteractor.addVehicleRepository.getFuels(typeId)
            // The source is removed once it finishes, so repeated calls do not pile up sources on fuel.
            fuel.addSource(source) { resource ->
                if (resource?.status == Status.ERROR || resource?.status == Status.SUCCESS) {
                    fuel.removeSource(source)
                }
                resource?.error?.let { error.postValue(it) }
                // postValue hands the update to the main thread, so here loading and fuel change
                // after the callback returns, while the engine and door fetches set their values
                // at once.
                loading.postValue(resource?.status == Status.LOADING)
                resource?.data?.let { fuel.postValue(it) }
            }
        }
    }

    fun setFuels(fuelModel: FuelModel) {
        // The id is widened to Long and kept with its description, so vehicleModel and
        // vehicleDataModel hold the same choice.
        vehicleModel?.fuel = GenericId(fuelModel.id.toLong(), fuelModel.description)
        vehicleDataModel?.setFuel(fuelModel)
    }

    fun getEngines() {
        vehicleModel?.let { vehicleModel ->
            val typeId = vehicleModel.type?.id ?: 1L
            val source = addVehicleInteractor.addVehicleRepository.getEngines(typeId)
            engine.addSource(source) { resource ->
                if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                    engine.removeSource(source)
                }
                resource.error?.let { error.postValue(it) }
                this.loading.value = resource.status == Status.LOADING
                // Set on every emission, so observers also see the null data of a loading
                // resource.
                engine.value = resource.data
            }
        }
    }

    fun setEngines(engineModel: EngineModel) {
        vehicleModel?.transmission = GenericId(engineModel.id.toLong(), engineModel.description)
        vehicleDataModel?.setEngine(engineModel)
    }

    fun getDoors() {
        vehicleModel?.let { vehicleModel ->
            val typeId = vehicleModel.type?.id ?: 1L
            val source = addVehicleInteractor.addVehicleRepository.getDoors(typeId)
            this.doors.addSource(source) { resource ->
                if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                    this.doors.removeSource(source)
                }
                resource.error?.let { error.postValue(it) }
                this.loading.value = resource.status == Status.LOADING
                this.doors.value = resource.data
            }
        }
    }

    fun setDoors(doorsModel: DoorsModel) {
        vehicleModel?.doors = GenericId(doorsModel.id.toLong(), doorsModel.description)
        vehicleDataModel?.setDoors(doorsModel)
    }

    fun getDetailsCar() {
        vehicleModel?.let { vehicleModel ->
            val idMake: Long = vehicleModel.version?.id ?: 0
            val idModel: Long = vehicleModel.modelYear ?: 0
            val source = addVehicleInteractor.addVehicleRepository.getDetails(idMake, idModel)
            details.addSource(source) { resource ->
                if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                    details.removeSource(source)
                }
                resource.error?.let {
                    error.postValue(it)
                }
                loading.value = resource.status == Status.LOADING
                val result = resource.data
                result?.fuel?.let {
                    // Each catalog value is converted with the vehicle's type id, default 1, and
                    // passed through the matching setter, so a details result overwrites earlier
                    // fuel, engine and door choices.
                    setFuels(it.convertToFuel(vehicleModel.type?.id ?: 1L))
                }
                result?.transmission?.let {
                    setEngines(it.convertToEngine(vehicleModel.type?.id ?: 1L))
                }
                result?.door?.let {
                    setDoors(it.convertToDoors(vehicleModel.type?.id ?: 1L))
                }
                // Optionals are replaced whenever a result arrives, including with null when the
                // result has none.
                if (result != null) vehicleModel.optional = result.optional?.map { param -> GenericId(id = param.id.toLong(), description = param.description) }?.toMutableList()
                // Set only after the setters and optionals have run, so an observer of details
                // already sees the updated vehicle fields.
                if (resource.status == Status.ERROR || resource.status == Status.SUCCESS) {
                    details.value = result
                }
            }
        }
    }

    /**
     * Asks the Pix billing whether the ad's charge is paid (a stand-in here that answers unpaid, see
     * the README): paid saves the details and the step goes on, unpaid shows the error.
     */
    fun checkPaidPixPayment() {
        // When paid is false nothing is saved, and error gets a StockErrorModel made with its
        // default constructor.
        if (PixBillingStandIn.paid) saveVehicle() else error.value = StockErrorModel()
    }

    fun saveVehicle() {
        vehicleModel?.let {
            // The source is never removed, so each call attaches another one and every id any of
            // them emits is forwarded to saveVehicleModel.
            val source = addVehicleInteractor.saveVehicle(it)
            saveVehicleModel.addSource(source) { idVehicle ->
                saveVehicleModel.value = idVehicle
            }
        }
    }

}
