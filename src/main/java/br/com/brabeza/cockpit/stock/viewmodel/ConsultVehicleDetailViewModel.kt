/*
 * Holds the state for a stock vehicle detail screen. It loads the vehicle, its channels and, for
 * cars only, a limited-lead configuration, then exposes results and errors through LiveData and
 * through Compose state flags. Each user action (versions, modalities, duplication, lead-limit
 * update, Vision 360 lookup) launches a coroutine in viewModelScope that collects a Resource flow
 * and maps LOADING, SUCCESS and ERROR onto the loading flag, a result field or an error field.
 * vehicleId, vehicleResult and channelSelected are shared inputs: most actions read them and
 * quietly do nothing while the first two are null, so getVehicle must succeed first. A lead-limit
 * change is staged in numberLeadLimitedSelected and written into the loaded vehicle just before
 * the update request.
 */
package br.com.brabeza.cockpit.stock.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelDetailResponse
import br.com.brabeza.cockpit.core.domain.vehicle.VersionModelRequest
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.ChannelsModel
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.LimitedLeadResponse
import br.com.brabeza.cockpit.datastock.models.ModalityRequest
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.PublishRegionalization
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.VersionChannelRequest
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.datastock.models.enum_.Channels
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyChannelError
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.cockpit.stock.viewmodel.viewstate.ConsultVehicleDetailViewState
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.util.Vision360ActionType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

@HiltViewModel
class ConsultVehicleDetailViewModel
@Inject
constructor(
    private val stockInteractor: StockInteractor,
    val buildConstants: BuildConstants,
    private val vision360Interactor: Vision360Interactor,
    private val addVehicleInteractor: AddVehicleInteractor
) : ViewModel() {
    // For each vehicle emission it starts the channels flow and pairs each channel emission with
    // that vehicle resource; the vehicle's answer cancels the channels flow started for its
    // LOADING item, which could otherwise finish last. last() then suspends until the flow
    // completes and returns only the final pair, so intermediate LOADING states never reach the
    // caller. An empty flow makes last() throw NoSuchElementException.
    private suspend fun fetchVehicleDetails(vehicleId: Long): ConsultVehicleDetailViewState =
        stockInteractor.getVehicle(vehicleId).flatMapLatest { vehicle ->
            stockInteractor.getVehicleChannels(vehicleId).map { channels ->
                ConsultVehicleDetailViewState(vehicle = vehicle, channels = channels)
            }
        }.last()

    // Reaches through the interactor to its repository and keeps only the final Resource the flow
    // emits.
    private suspend fun fetchLimitedLead(): Resource<LimitedLeadResponse?, StockErrorModel> =
        addVehicleInteractor.addVehicleRepository.getLimitedLead().last()

    // Replaced only by getVehicle, and only when its combined state is done.
    val channelsResult: MutableLiveData<List<ChannelsVehicleModel>?> = MutableLiveData()
    val resultError: MutableLiveData<StockErrorModel?> = MutableLiveData()
    val errorUpdateVehicle: MutableLiveData<StockErrorModel?> = MutableLiveData()
    // Written with postValue by every collector, so it reflects whichever operation emitted last.
    val loading: MutableLiveData<Boolean?> = MutableLiveData()
    val showDialog = true
    val vehicleResult: MutableLiveData<VehicleModel?> = MutableLiveData()
    val putModalityResult: MutableLiveData<ModalityResponse?> = MutableLiveData()
    val versionsChannelResult: MutableLiveData<List<VersionModelDetailResponse?>?> =
        MutableLiveData()

    val errorChannelResult: MutableLiveData<StockErrorModel?> = MutableLiveData()
    val modalityListResult: MutableLiveData<List<ChannelsModel.Channel.Modality>?> =
        MutableLiveData()

    val deleteModalityResult: MediatorLiveData<ModalityResponse?> = MediatorLiveData()
    val deleteModalityError: MediatorLiveData<StockErrorModel?> = MediatorLiveData()
    val deleteResult: MediatorLiveData<String?> = MediatorLiveData()
    val deleteError: MediatorLiveData<StockErrorModel?> = MediatorLiveData()
    val channelErrorResult: MediatorLiveData<LegacyChannelError?> = MediatorLiveData()
    val channelError: MediatorLiveData<StockErrorModel?> = MediatorLiveData()
    // Always set together with duplicateSuccess to opposite values, so observers can read either
    // one.
    val duplicateError: MutableLiveData<Boolean?> = MutableLiveData()
    val duplicateSuccess: MutableLiveData<Boolean?> = MutableLiveData()
    var currentTypePriceSelected: GenericId =
        GenericId(PriceType.PESOS.id, PriceType.PESOS.description)
    // Updated only on a successful Vision 360 lookup, so it names the button behind the latest
    // lookup that succeeded.
    var modalityCalledFrom: ModalityCalledFromType? = null
    // Key for getVehicle, putModality, deleteModality and activateLeadLimiterAndPutModality, all
    // of which are no-ops while it is null.
    val vehicleId: MutableLiveData<Long> = MutableLiveData()
    val userHas360PBS: MutableLiveData<Boolean?> = MutableLiveData()
    val userHas360Video: MutableLiveData<Boolean?> = MutableLiveData()
    val vision360ModalityResult: MutableLiveData<ArrayList<Vision360Modality>?> =
        MutableLiveData(null)
    val vision360ModalityError: MutableLiveData<Vision360ErrorModel?> =
        MutableLiveData(null)
    val limitedLeadResult: MutableLiveData<LimitedLeadResponse?> = MutableLiveData()
    // Upper price bound used by verifyPublishVehicleWithLimiterLead: a price of 59999 passes,
    // 60001 does not.
    private val maxValueLeadLimited = 60000f
    // Set to true by a successful plain update; set to false only by the combined
    // activate-and-publish path when the update fails.
    val updateVehicleResult: MutableLiveData<Boolean> = MutableLiveData()
    // Its id feeds every channel request; when it is null, modality requests fall back to channel
    // id 0.
    var channelSelected: ChannelsVehicleModel? = null

    val regionalizationFlow = MutableLiveData<RegionalizationFlowUIModel?>()
    var selectedListingTypeId: String? = ""
    // When false, createLeadLimitedList always starts its list at 0.
    var isPublished = false
    val vehicleRegionalization: PublishRegionalization = PublishRegionalization(null)
    // Compose flags read by the UI; nothing in this class toggles them.
    val showRegionalizationBottomSheet = mutableStateOf(false)
    val showModalityListBottomSheet = mutableStateOf(false)
    val showModalityErrorBottomSheet = mutableStateOf(false)
    val showModalityInfoInstagramModal = mutableStateOf(false)
    val showLimitedLeadBottomSheet = mutableStateOf(false)
    val showConfirmationLimitedLeadEnabling = mutableStateOf(false)
    val showConfirmationLimitedLeadEdit = mutableStateOf(false)
    val showConfirmationLimitedLeadDisabling = mutableStateOf(false)
    val showPublishedMessageBottomSheet = mutableStateOf(false)
    val enableRegionalizationSwitch = mutableStateOf(true)
    var isLimiterActivationFlow = false
    var vehicleHasActivePBS = false
    // Pending lead-limit choice, copied into vehicleResult's limitedLead by updateVehicle and
    // activateLeadLimiterAndPutModality.
    var numberLeadLimitedSelected: Int? = null
    // Captured from the loaded vehicle in getVehicle and copied back into
    // numberLeadLimitedSelected after a successful update.
    var numberLeadLimitedBackup: Int? = null
    // Set by the screen when its pager list must reload after a publish or an edit.
    var refreshConsultVehicleViewPagerFragment = false
    val isLimteredLeadRequest = MutableLiveData(false)
    // Cleared after a lead-limit update, until the next vehicle load draws the channels again.
    var isEnableLimitedLeadItem = true

    fun getIsEnableLimitedLeadItem() = isEnableLimitedLeadItem

    fun setChannels(channels: List<ChannelsVehicleModel>) {
        channelsResult.value = channels
    }

    // Reloads only the channels of the loaded vehicle; a failure goes to channelError.
    fun getChannels() {
        vehicleId.value?.let { id ->
            viewModelScope.launch {
                stockInteractor.getVehicleChannels(id, vehicleResult.value?.type?.id).collect { response ->
                    loading.postValue(response.status == Status.LOADING)
                    if (response.status == Status.SUCCESS) {
                        channelsResult.value = response.data
                    } else if (response.status == Status.ERROR) {
                        channelError.value = response.error ?: StockErrorModel()
                    }
                }
            }
        }
    }

    // Deletes the vehicle on the platform: its message goes to deleteResult, a failure to deleteError.
    fun deleteVehicle() {
        vehicleId.value?.let { id ->
            val source = stockInteractor.vehicleRepository.deleteStock(id)
            deleteResult.addSource(source) { response ->
                if (response.status == Status.SUCCESS) {
                    deleteResult.removeSource(source)
                    deleteResult.value = response.data?.message
                } else if (response.status == Status.ERROR) {
                    deleteResult.removeSource(source)
                    deleteError.value = response.error ?: StockErrorModel()
                }
            }
        }
    }

    fun getVision360Modality(
        type360: String,
        shouldMappingToView: Boolean,
        modalityCalledType: ModalityCalledFromType?
    ) {
        // shouldMappingToView asks the interactor to map its response for display.
        viewModelScope.launch {
            vision360ModalityBody(
                type360 = type360,
                shouldMappingToView = shouldMappingToView,
                modalityCalledType = modalityCalledType
            )
        }
    }

    // Does nothing until vehicleResult is loaded. The request combines the vehicle's brand, model,
    // model year, version and type ids with the selected channel id; any of them may be null.
    fun getVersionsChannel() {
        viewModelScope.launch {
            vehicleResult.value?.let {
                stockInteractor.stockRepository.getVersionsChannel(
                    VersionChannelRequest(
                        it.brand?.id,
                        it.model?.id,
                        it.modelYear,
                        channelSelected?.id?.toLong(),
                        it.version?.id,
                        it.type?.id
                    )
                ).collect(versionsChannelCollector())
            }
        }
    }

    fun getVehicle() {
        vehicleId.value?.let { id ->
            viewModelScope.launch {
                // Posted before the suspending fetch so the screen shows progress while both flows
                // run.
                loading.postValue(true)
                val vehicleDetails = fetchVehicleDetails(id)
                // Limited lead only applies to cars
                val isCar = vehicleDetails.vehicle.data?.type?.id == VehicleType.CAR.type
                val limitedLead = if (isCar) {
                    fetchLimitedLead()
                } else {
                    // Non-cars get a finished SUCCESS resource with null data. The state can still
                    // be done, and the null-data check below skips it because isCar is false.
                    Resource<LimitedLeadResponse, StockErrorModel>(Status.SUCCESS, null, null, null, null)
                }
                val state = ConsultVehicleDetailViewState(
                    vehicleDetails.vehicle,
                    vehicleDetails.channels,
                    limitedLead,
                    isCar
                )

                val vehicleData = vehicleDetails.vehicle.data
                val channelsData = vehicleDetails.channels.data
                val limitedLeadData = limitedLead.data
                // Results are published only when the combined state is done; otherwise the
                // previous values stay in place.
                if (state.isDone()) {
                    limitedLeadResult.value = limitedLeadData
                    vehicleResult.value = vehicleData
                    channelsResult.value = channelsData
                    numberLeadLimitedBackup = vehicleData?.limitedLead
                }
                // Recomputed from the final resources, which are normally finished, so this
                // usually clears the flag set above.
                loading.postValue(
                    vehicleDetails.vehicle.status == Status.LOADING ||
                        vehicleDetails.channels.status == Status.LOADING ||
                        limitedLead.status == Status.LOADING
                )
                // Error precedence is vehicle, then channels, then limited lead, then a default
                // StockErrorModel. For example, a loaded vehicle with null channels data yields
                // the channels error. When nothing is missing, the field is cleared to null.
                resultError.value = if (state.isDone() &&
                    (vehicleData == null || channelsData == null || (isCar && limitedLeadData == null))
                ) {
                    vehicleDetails.vehicle.error
                        ?: vehicleDetails.channels.error
                        ?: limitedLead.error
                        ?: StockErrorModel()
                } else {
                    null
                }
            }
        }
    }

    fun setNumberLeadLimitedSelected(newValue: Int) {
        numberLeadLimitedSelected = newValue
    }

    val numberLimitedLead: Int? get() {
        return vehicleResult.value?.limitedLead
    }

    // True only when limitedLead is non-null and non-zero: null gives false, 0 gives false, 5
    // gives true.
    fun isAlreadyActivated(): Boolean {
        return if (vehicleResult.value?.limitedLead != null) {
            if (vehicleResult.value?.limitedLead != 0) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    // All four checks must pass in order: the selected channel matches Channels.BRABEZA, the
    // limited lead is active, the vehicle is a car, and the price is at most maxValueLeadLimited.
    // A missing price returns false, and a price of 45000 with the other checks met returns true.
    fun verifyPublishVehicleWithLimiterLead(): Boolean {
        val isBrabezaChannel = channelSelected?.id == Channels.BRABEZA.id
        if (!isBrabezaChannel) {
            return false
        }

        val hasActiveLimitedLead = limitedLeadResult.value?.limitedLead?.active == true
        if (!hasActiveLimitedLead) {
            return false
        }

        val isCarVehicleType = vehicleResult.value?.type?.id == VehicleType.CAR.type
        if (!isCarVehicleType) {
            return false
        }

        return vehicleResult.value?.price?.let { it.toFloat() <= maxValueLeadLimited } == true
    }

    fun updateVehicle() {
        viewModelScope.launch {
            // Changes the held vehicle object in place; because the LiveData value is not
            // reassigned, observers are not notified.
            vehicleResult.value?.limitedLead = numberLeadLimitedSelected
            vehicleResult.value?.let { vehicle ->
                addVehicleInteractor.updateVehicle(vehicle)
                    .collect(updateVehicleCollector())
            }
        }
    }

    fun activateLeadLimiterAndPutModality(modalityName: String, version: VersionModelRequest? = null) {
        // The staged limit is written into the loaded vehicle before the null checks, so it sticks
        // even when vehicleId is missing and no request is sent.
        vehicleResult.value?.limitedLead = numberLeadLimitedSelected
        vehicleId.value?.let {
            vehicleResult.value?.let { vehicle ->
                viewModelScope.launch {
                    activateLeadLimiterAndPutModalityBody(vehicle, modalityName, version)
                }
            }
        }
    }

    // Starts at 0 for a revision listing type or an unpublished vehicle; otherwise starts at the
    // vehicle's current limit, or 0 if it has none. Without a limited-lead configuration the
    // result is an empty list.
    fun createLeadLimitedList(isVehicleRevisionListingType: Boolean): List<LimitedLeadResponse.ItemLeadLimited> {
        return limitedLeadResult.value?.limitedLead?.let { limitedLead ->

            val initialNumber = if (isVehicleRevisionListingType || !isPublished) {
                0
            } else {
                vehicleResult.value?.limitedLead ?: 0
            }
            return@let limitedLead.selectionListModelQtyLead(initialNumber)
        } ?: emptyList()
    }

    fun getModality(description: String? = null) {
        viewModelScope.launch {
            // Uses channel id 0 when no channel is selected; the vehicle type id may be null.
            stockInteractor.getModalityById(
                channelSelected?.id?.toLong() ?: 0,
                vehicleResult.value?.type?.id?.toInt(),
                description
            ).collect(getModalityCollector())
        }
    }

    private fun getModalityCollector(): FlowCollector<Resource<List<ChannelsModel.Channel.Modality>?, StockErrorModel>> {
        return FlowCollector { response ->
            loading.postValue(response.status == Status.LOADING)
            // A SUCCESS with null data is ignored, so modalityListResult keeps its previous list.
            if (response.data != null && response.status == Status.SUCCESS) {
                modalityListResult.postValue(response.data)
            } else if (response.status == Status.ERROR) {
                resultError.value = response.error ?: StockErrorModel()
            }
        }
    }

    // version and regionalization are passed through unchanged; the lead-limit path and the
    // non-regionalized path send both as null.
    fun putModality(modalityName: String, version: VersionModelRequest?, regionalization: PublishRegionalization? = null) {
        vehicleId.value?.let { id ->
            vehicleResult.value?.price.let { price ->
                viewModelScope.launch {
                    stockInteractor.stockRepository.updateModality(
                        ModalityRequest(
                            id,
                            channelSelected?.id?.toLong() ?: 0,
                            modalityName,
                            version,
                            regionalization
                        )
                    )
                        .collect(putModalityCollector())
                }
            }
        }
    }

    fun deleteModality() {
        vehicleId.value?.let { id ->
            vehicleResult.value?.price.let { price ->
                viewModelScope.launch {
                    val request = ModalityRequest(
                        id,
                        channelSelected?.id?.toLong() ?: 0,
                        ""
                    )
                    // Only the vehicle id and the channel id from the request reach the delete
                    // call.
                    stockInteractor.vehicleRepository.deleteModality(request.idVehicle, request.idChannel)
                        .collect(deleteModalityCollector())
                }
            }
        }
    }

    private fun versionsChannelCollector(): FlowCollector<Resource<List<VersionModelDetailResponse?>?, StockErrorModel>?> {
        return FlowCollector { response: Resource<List<VersionModelDetailResponse?>?, StockErrorModel>? ->
            versionsChannelResult.value = response?.data
            if (response?.status == Status.ERROR) {
                resultError.value = response.error ?: StockErrorModel()
            }
        }
    }

    private fun updateVehicleCollector(): FlowCollector<Resource<VehicleModel?, StockErrorModel>> {
        return FlowCollector { response ->
            loading.postValue(response.status == Status.LOADING)
            if (response.data != null && response.status == Status.SUCCESS) {
                updateVehicleResult.value = true
                // Resets the staged choice to the value captured at the last getVehicle, not to
                // the value just saved.
                numberLeadLimitedSelected = numberLeadLimitedBackup
            } else if (response.status == Status.ERROR) {
                errorUpdateVehicle.value = response.error ?: StockErrorModel()
            }
        }
    }

    private fun putModalityCollector(): FlowCollector<Resource<ModalityResponse?, StockErrorModel>> {
        return FlowCollector { response ->
            putModalityResult.value = response.data
            loading.postValue(response.status == Status.LOADING)
            if (response.status == Status.ERROR) {
                // Posted instead of set, so the error reaches observers on a later main-thread
                // pass.
                resultError.postValue(response.error ?: StockErrorModel())
            }
        }
    }

    // Updates the vehicle first and publishes only after the update succeeds. putModality then
    // launches its own coroutine, and that coroutine drives loading and resultError from then on.
    private suspend fun activateLeadLimiterAndPutModalityBody(vehicleModel: VehicleModel, listingTypeId: String, version: VersionModelRequest?) {
        addVehicleInteractor.updateVehicle(vehicleModel).collect { updateVehicleFlow ->
            loading.postValue(updateVehicleFlow.status == Status.LOADING)
            if (updateVehicleFlow.status == Status.SUCCESS) {
                // Sent without version or regionalization; updateVehicleResult is not set to true
                // on this path.
                putModality(listingTypeId, version, null)
            } else if (updateVehicleFlow.status == Status.ERROR) {
                errorUpdateVehicle.value = updateVehicleFlow.error ?: StockErrorModel()
                updateVehicleResult.value = false
            }
        }
    }

    private suspend fun vision360ModalityBody(
        type360: String,
        shouldMappingToView: Boolean,
        modalityCalledType: ModalityCalledFromType?
    ) {
        vision360Interactor
            .getVision360Modality(type360, null, shouldMappingToView)
            .collect { response ->
                loading.postValue(response?.status == Status.LOADING)
                if (response?.data != null && response.status == Status.SUCCESS) {
                    modalityCalledFrom = modalityCalledType
                    // Assumes the interactor emits an ArrayList; any other list type would fail
                    // this cast.
                    this@ConsultVehicleDetailViewModel.vision360ModalityResult.value =
                        response.data as ArrayList<Vision360Modality>
                } else if (response?.status == Status.ERROR) {
                    // An error that is not a Vision360ErrorModel becomes null through as?, which
                    // clears the field.
                    vision360ModalityError.value = response.error as? Vision360ErrorModel
                }
            }
    }

    private suspend fun saveDuplicatedVehicleBody(price: Float, priceType: GenericId) {
        stockInteractor.duplicateVehicle(vehicleId.value ?: return, price, priceType).collect { response ->
            loading.postValue(response?.status == Status.LOADING)
            // Success counts only when the data is exactly true; a SUCCESS carrying false or null
            // changes neither flag.
            if (response?.data == true && response.status == Status.SUCCESS) {
                duplicateError.value = false
                duplicateSuccess.value = true
            } else if (response?.status == Status.ERROR) {
                duplicateError.value = true
                duplicateSuccess.value = false
            }
        }
    }

    fun saveDuplicatedVehicle(price: Float, priceType: GenericId) {
        viewModelScope.launch {
            saveDuplicatedVehicleBody(price, priceType)
        }
    }

    private fun deleteModalityCollector(): FlowCollector<Resource<ModalityResponse?, StockErrorModel>> {
        return FlowCollector { response ->
            deleteModalityResult.value = response.data
            loading.postValue(response.status == Status.LOADING)
            if (response.status == Status.ERROR) {
                // Also written to resultError, so the screen's general error observer sees delete
                // failures.
                deleteModalityError.value = response.error ?: StockErrorModel()
                resultError.value = response.error ?: StockErrorModel()
            }
        }
    }

    fun setupRegionalizationFlow(listingTypeId: String) {
        // Looks up the matching channel entry in the vehicle's loaded channels, not in the
        // selected channel.
        val typeBrabeza = channelsResult.value?.firstOrNull {
            it.id == Channels.BRABEZA.id
        }

        // Regionalization applies only when that entry allows editing and the user selected that
        // same channel; otherwise the code falls through to a direct publish.
        val isBrabezaChannel = typeBrabeza?.takeIf {
            it.regionalization?.allowEditRegionalization == true
        }?.takeIf {
            channelSelected?.id == Channels.BRABEZA.id
        }

        if (isBrabezaChannel != null) {
            // Falls back to true when either the price limit or the vehicle price is missing. With
            // a limit of 100000, a price of 80000 gives true and a price of 120000 gives false.
            val isVehiclePriceInValueRange = isBrabezaChannel.regionalization?.priceLimitRegionalization?.let { priceLimit ->
                vehicleResult.value?.price?.let { vehiclePrice ->
                    vehiclePrice.toFloat() <= priceLimit.toFloat()
                }
            } ?: true

            val regionalizationFlowUIModel = RegionalizationFlowUIModel(
                isVehiclePriceInValueRange,
                listingTypeId,
                null
            )
            // The UI reacts to this model; the actual putModality call for this path is left to
            // that reaction.
            regionalizationFlow.postValue(regionalizationFlowUIModel)
        } else {
            putModality(listingTypeId, null, null)
        }
    }

    // Records which button opened the Vision 360 modality lookup.
    enum class ModalityCalledFromType {
        GET_QUOTAS_BUTTON,
        ACTIVATE_BUTTON,
        REACTIVATE_BUTTON;

        /**
         * Exhaustive over the three buttons; adding an entry forces a new mapping here.
         */
        fun getActionType(): Vision360ActionType = when (this) {
            ACTIVATE_BUTTON -> Vision360ActionType.ACTIVATE
            REACTIVATE_BUTTON -> Vision360ActionType.REACTIVATE_EXPIRED
            GET_QUOTAS_BUTTON -> Vision360ActionType.RECAPTURE
        }
    }
}
