/*
 * Loads the catalog lists that a vehicle form needs (brands, models, styles, versions, colors,
 * model and manufacture years) through AddVehicleInteractor and exposes each one as LiveData for
 * the screen. initModels is the entry point. It fetches a stored vehicle and, if one is found,
 * preloads every list for it in initEdit before publishing it; otherwise it starts an empty
 * vehicle of the requested type and loads brands. The single-list loaders read their keys from
 * vehicleModel or from the form fields in vehicleDataModel, so those must be set first. A plate
 * search can instead build a car from the catalog answer; saveVehicleVersion completes that car
 * and saveVehicle stores it as a draft, writing the returned id back.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.combine
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.VersionModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.datastock.models.forms.InitialVehicleDataModel
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.viewstate.IncludeMainDataVehicleViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

class IncludeMainDataVehicleViewModel @Inject constructor(val addVehicleInteractor: AddVehicleInteractor) :
    ViewModel() {

    /**
     * The vehicle being edited. initModels does nothing once it is set, getStyles and getColors
     * skip while it is null, and a plate search replaces it.
     */
    var vehicleModel: VehicleModel? = null
    /**
     * Form fields that drive the dependent lists: getModels needs the brand id, getVersions the
     * model id and year, and getYearsManufacture the year. Each returns without loading when its
     * key is missing. In the edit path it is built only when initEdit reports completion.
     */
    var vehicleDataModel: InitialVehicleDataModel? = null

    /**
     * Posted once initModels has a vehicle ready: after initEdit completes for a stored vehicle,
     * and at once for a new one.
     */
    val vehicleResult = MediatorLiveData<VehicleModel?>()
    val brands = MediatorLiveData<Map<Int, List<BrandModel>>>()
    val models = MediatorLiveData<List<ModelVehicleModel>>()
    val styles = MediatorLiveData<List<StyleModel>>()
    val years = MutableLiveData<List<Long>>()
    val yearsManufacture = MediatorLiveData<List<Long>>()
    val versions = MediatorLiveData<List<VersionModel>>()
    val colors = MediatorLiveData<List<ColorModel>>()
    /**
     * Receives the draft id returned by each save.
     */
    val saveVehicleModel = MediatorLiveData<Long?>()

    // The plate search: its answer (false when the plate is unknown or refused), its loading flag,
    // and the versions sheet that the search opens with the versions of the plate's model year.
    val searchPlateSuccess = MutableLiveData<Boolean?>()
    val loadingSearchPlate = MutableLiveData<Boolean?>()
    val showBottomSheetVersions = MutableLiveData<Boolean>()

    /**
     * Loaders post here only when an error is non-null, so an older error stays until it is
     * overwritten; initEdit also writes null when none of its lists failed.
     */
    val error = MutableLiveData<StockErrorModel?>()

    /**
     * Shared by every loader, and each emission overwrites it, so it reflects only the stream that
     * emitted most recently.
     */
    val loading = MutableLiveData<Boolean>()
    var isStockBrazil: Boolean? = null
    /**
     * Loads every list for a stored vehicle and calls result whenever all six sources have ended.
     * It suspends for the whole collection of the combined flow, so the caller resumes only after
     * that flow ends.
     */
    private suspend fun initEdit(
        vehicleType: VehicleType,
        result: () -> Unit
    ) {
        // Runs before models is filled here, so it uses whatever model list is already held; with
        // no list, years becomes empty.
        getYears()
        // The cached models point at their brand and the versions at their model, so brands and
        // models are stored first; the lists below then run side by side.
        addVehicleInteractor.getBrands(vehicleType.type).last()
        // Ids fall back to 0 when the vehicle lacks a brand, a model or a model year.
        addVehicleInteractor.getModels(vehicleModel?.brand?.id ?: 0).last()
        combine(
            addVehicleInteractor.getBrands(vehicleType.type),
            addVehicleInteractor.getModels(vehicleModel?.brand?.id ?: 0),
            addVehicleInteractor.getStyles(vehicleType.type),
            addVehicleInteractor.getVersions(vehicleModel?.model?.id ?: 0, vehicleModel?.modelYear ?: 0),
            addVehicleInteractor.getColors(vehicleType.type),
            AddVehicleInteractor.getYearsManufacture(vehicleModel?.modelYear ?: 0)
        ) { brandsResource, modelsResource, stylesResource, versionsResource, colorsResource, yearsResource ->
            IncludeMainDataVehicleViewState(
                brands = brandsResource,
                models = modelsResource,
                styles = stylesResource,
                versions = versionsResource,
                colors = colorsResource,
                year = yearsResource
            )
        }.collect { viewState ->
            loading.value = viewState.brands.status == Status.LOADING ||
                viewState.models.status == Status.LOADING ||
                    viewState.styles.status == Status.LOADING ||
                    viewState.versions.status == Status.LOADING ||
                        viewState.colors.status == Status.LOADING ||
                    viewState.year.status == Status.LOADING

            // The first non-null error in this order wins, so a brand error hides a model error.
            // The years resource is not consulted, and a null result clears any earlier error.
            error.value = viewState.brands.error
                ?: viewState.models.error
                ?: viewState.styles.error
                ?: viewState.versions.error
                ?: viewState.colors.error

            brands.value = viewState.brands.data
            models.value = viewState.models.data
            styles.value = viewState.styles.data
            versions.value = viewState.versions.data
            colors.value = viewState.colors.data
            years.value = viewState.year.data
            // Runs for every emission and launches a new collector each time; it returns at once
            // while vehicleDataModel or its year is null.
            getYearsManufacture()

            // Notify only once every source has finished, either successfully or with an error
            if ((viewState.brands.status == Status.SUCCESS ||
                    viewState.brands.status == Status.ERROR) &&
                (viewState.models.status == Status.SUCCESS ||
                    viewState.models.status == Status.ERROR) &&
                (viewState.styles.status == Status.SUCCESS ||
                    viewState.styles.status == Status.ERROR) &&
                (viewState.versions.status == Status.SUCCESS ||
                    viewState.versions.status == Status.ERROR) &&
                (viewState.colors.status == Status.SUCCESS ||
                    viewState.colors.status == Status.ERROR) &&
                (viewState.year.status == Status.SUCCESS || viewState.year.status == Status.ERROR)
            ) result()
        }
    }

    fun getBrands() {
        viewModelScope.launch {
            // With no vehicle, or a vehicle without a type, type id 1 is requested; getStyles and
            // getColors use the same default.
            addVehicleInteractor.getBrands(vehicleModel?.type?.id ?: 1).collect {
                it.error?.let { stockError -> error.postValue(stockError) }
                brands.value = it.data
                loading.postValue(it.status == Status.LOADING)
            }
        }
    }

    /**
     * Does nothing until initModels or a plate search has set vehicleModel; getColors follows the
     * same rule.
     */
    fun getStyles() {
        vehicleModel?.let { vehicle ->
            viewModelScope.launch {
                addVehicleInteractor.getStyles(vehicle.type?.id ?: 1).collect {
                    it.error?.let { stockError -> error.postValue(stockError) }
                    styles.value = it.data
                    loading.postValue(it.status == Status.LOADING)
                }
            }
        }
    }

    fun getColors() {
        vehicleModel?.let { vehicle ->
            viewModelScope.launch {
                addVehicleInteractor.getColors(vehicle.type?.id ?: 1).collect {
                    it.error?.let { stockError -> error.postValue(stockError) }
                    colors.value = it.data
                    loading.postValue(it.status == Status.LOADING)
                }
            }
        }
    }

    fun getModels() {
        viewModelScope.launch {
            // return@launch ends the coroutine before any request is made when the form has no
            // brand yet.
            addVehicleInteractor.getModels(vehicleDataModel?.fields?.brand?.id ?: return@launch)
                .collect {
                    it.error?.let { stockError -> error.postValue(stockError) }
                    models.value = it.data
                    loading.postValue(it.status == Status.LOADING)
                }
        }
    }

    /**
     * The form must hold both the model id and the model year. If either is missing the load is
     * skipped, and the previous versions list stays in place.
     */
    fun getVersions() {
        viewModelScope.launch {
            addVehicleInteractor.getVersions(
                vehicleDataModel?.fields?.model?.id ?: return@launch,
                vehicleDataModel?.fields?.year?.toLong() ?: return@launch
            ).collect {
                it.error?.let { stockError -> error.postValue(stockError) }
                versions.value = it.data
                loading.postValue(it.status == Status.LOADING)
            }
        }
    }

    /**
     * Synchronous: takes the model years of the vehicle's model from the models list already
     * loaded. A model absent from that list gives an empty list, and a vehicle with no model
     * leaves years unchanged.
     */
    fun getYears() {
        vehicleModel?.model?.let { selectedModel ->
            this.years.value = this.models.value?.find { model ->
                model.id == selectedModel.id
            }?.modelYear ?: listOf()
        }
    }

    fun getYearsManufacture() {
        viewModelScope.launch {
            // Called on the class rather than on the instance, and its error field is not read, so
            // failures here never reach error.
            AddVehicleInteractor.getYearsManufacture(vehicleDataModel?.fields?.year?.toLong() ?: return@launch)
                .collect {
                    this@IncludeMainDataVehicleViewModel.yearsManufacture.value = it.data
                    loading.postValue(it.status == Status.LOADING)
                }
        }
    }

    fun initModels(vehicleType: VehicleType, vehicleId: Long?) {
        viewModelScope.launch {
            // A later call finds vehicleModel set and returns, so the vehicle in progress is never
            // reloaded or replaced here.
            if (vehicleModel != null) return@launch
            // vehicleId may be null; a success that carries no data is treated as a new vehicle.
            addVehicleInteractor.getVehicle(vehicleId, true).collect {
                if (it.status == Status.SUCCESS) {
                    val vehicle = it.data
                    if (vehicle != null) {
                        vehicleModel = vehicle
                        // initEdit suspends this collector until the combined flow ends, so the
                        // loading post below for this emission comes after all of the list
                        // updates.
                        initEdit(vehicleType) {
                            vehicleResult.postValue(vehicleModel)
                            vehicleDataModel =
                                InitialVehicleDataModel(InitialVehicleDataModel.createFromVehicle(vehicle))
                        }
                    } else {
                        // A blank vehicle of the requested type with an empty form. Brands load
                        // right away, while the other lists wait for the form's selections.
                        vehicleModel = VehicleModel(type = GenericId(vehicleType.type))
                        vehicleDataModel = InitialVehicleDataModel()
                        vehicleResult.postValue(vehicleModel)
                        getBrands()
                    }
                }
                loading.postValue(
                    when (it.status) {
                        Status.LOADING -> true
                        // A success without a vehicle keeps the flag true, because getBrands has
                        // just been started for it.
                        Status.SUCCESS -> it.data == null
                        else -> false
                    }
                )
            }
        }
    }

    /** Fills a new car from the plate's catalog answer and asks for its version. */
    fun getVehicleByPlate(plate: String) {
        viewModelScope.launch {
            addVehicleInteractor.getVehicleByPlate(plate).collect {
                loadingSearchPlate.value = it.status == Status.LOADING
                // An error, or a success with no data, marks the search as failed; loading
                // emissions leave searchPlateSuccess untouched.
                if (it.status == Status.ERROR || (it.status == Status.SUCCESS && it.data == null)) searchPlateSuccess.value = false
                // Any emission that carries data goes on to build the vehicle, whatever its
                // status.
                val found = it.data ?: return@collect
                // Replaces any vehicle held before, always as a car. Doors arrive as a number and
                // are wrapped as an id, so 4 becomes GenericId(4).
                vehicleModel = VehicleModel(type = GenericId(VehicleType.CAR.type), brand = found.brand, model = found.model,
                    modelYear = found.modelYear, manufactureYear = found.manufactureYear, color = found.color,
                    doors = found.doors?.let { doors -> GenericId(doors.toLong()) }, plate = found.plate)
                // The catalog's own version list fills the sheet instead of a load through
                // getVersions.
                versions.value = found.version
                searchPlateSuccess.value = true
                showBottomSheetVersions.value = true
            }
        }
    }

    /** The version picked on the plate search's sheet completes the car, which is saved as a draft. */
    fun saveVehicleVersion(version: VersionModel) {
        // If no vehicle is held, the version is dropped and saveVehicle also does nothing.
        vehicleModel?.version = GenericId(version.id, version.description)
        saveVehicle()
    }

    /**
     * Saves the current vehicle, if there is one, by attaching the interactor's LiveData as a
     * source; each call adds another source to saveVehicleModel.
     */
    fun saveVehicle() {
        vehicleModel?.let {
            saveVehicleModel.addSource(addVehicleInteractor.saveVehicle(it)) { send ->
                vehicleModel?.draftID = send
                saveVehicleModel.postValue(send)
            }
        }
    }
}
