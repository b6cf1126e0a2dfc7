/*
 * Coordinates vision360 work for a vehicle: SDK login, finding or creating the local spin for a
 * VIN, uploading it, reading its assets and shots, and calling the REST services. REST calls and
 * simple SDK calls each go through a new resource object built with the repository's dispatcher.
 * The REST resources reach back into this repository for its services and use it as their log
 * source. Spin setup reads the account's first shot list and its customer map; with no shot list
 * it reports an error without touching any spin.
 */
package br.com.brabeza.cockpit.vision360.infra.services.repositories

import android.content.SharedPreferences
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.domain.UpdateV360IframeModel
import br.com.brabeza.cockpit.vision360.domain.UploadingSpinModel
import br.com.brabeza.cockpit.vision360.domain.closeup.V360Shots
import br.com.brabeza.cockpit.vision360.infra.dao.VinDao
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel.Vision360Action
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.tracking.datalog.BrabezaDataLog
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.upload.SpinUploadProgressCallback
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Asset.Type
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.serviceCustomerMapImmutable
import com.torritec.sdk.data.error.TorriTecError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Repository over the TorriTec SDK's local spin store and the vision360 and integration REST
 * services; SDK calls are wrapped as NetworkBoundResource flows so callers see one Resource shape.
 */
class Vision360Repository @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    val vision360Service: Vision360Service,
    val integrationService: IntegrationService,
    val vinDao: VinDao?,
    buildConstants: BuildConstants,
    val sharedPreferences: SharedPreferences,
) {

    /**
     * Like the other one-line wrappers here, this builds a new resource on every call and returns
     * its flow, so no request state stays in the repository.
     */
    suspend fun getVision360Authentication(vehicleType: Long) =
        Vision360AuthenticationResource(this, vehicleType, dispatcher).asFlow()

    suspend fun getSpin(vinStock: String) = GetSpinResource(vinStock, dispatcher).asFlow()

    /**
     * Makes the SDK spin for vin match the account. An existing spin is renamed to vin if needed,
     * then given the new customer id and the first shot list id where they differ; with no spin, a
     * new one is created and configured. spinHelper fills in the result, which is returned as
     * CreateSpinSuccess. A TorriTecError gives ShowErrorMessage.
     */
    suspend fun createOrUpdateSpin(spin: Spin?, vin: String): BaseAction {
        val serviceCustomerMap = TorriTecSdk.instance.accountManager.account.serviceCustomerMapImmutable
        // Takes the id of the first customer alias whose name is empty, or null when none matches;
        // a null id leaves the spin's customer unchanged.
        val newCustomerId = serviceCustomerMap.filter { it.value.name == "" }.firstNotNullOfOrNull { serviceCustomerAliase -> serviceCustomerAliase.value.id }
        val shotsList = TorriTecSdk.instance.accountManager.account.getShotLists()
        val newShotlistId = shotsList?.firstOrNull()?.id
        val spinHelper = TorriTecCameraSdk.getInstance().cameraManager.spinHelper

        return if (newShotlistId != null) {
            try {
                val newSpin = withContext(dispatcher) {
                    if (spin != null) {
                        var updatedSpin: Spin? = spin
                        if (spin.vinStock != vin) {
                            // The rename is skipped when the old spin has no vinStock; updatedSpin
                            // then becomes null and the setters below do nothing.
                            updatedSpin = spin.vinStock?.let { oldVinStock -> TorriTecSdk.instance.spinManager.renameSpin(oldVinStock, vin) }
                        }
                        // The customer id is rewritten only when one was found and it differs: for
                        // example, spin customer 7 with new id 9 makes a set call, while 9 with 9
                        // makes none.
                        if (updatedSpin != null && newCustomerId != null && newCustomerId != updatedSpin.customerId) {
                            updatedSpin = TorriTecSdk.instance.spinManager.setSpinCustomerId(updatedSpin.vinStock, newCustomerId)
                        }
                        if (newShotlistId != updatedSpin?.shotListId) {
                            updatedSpin = updatedSpin?.vinStock?.let { vinStock -> TorriTecSdk.instance.spinManager.setSpinShotListId(vinStock, newShotlistId) }
                        }
                        spinHelper.populateSpin(updatedSpin, newCustomerId, newShotlistId)
                    } else {
                        val spinManager = TorriTecSdk.instance.spinManager
                        var updatedSpin = spinManager.createSpin(vin)
                        if (newCustomerId != null) {
                            updatedSpin = spinManager.setSpinCustomerId(updatedSpin.vinStock, newCustomerId)
                        }
                        updatedSpin = spinManager.setSpinShotListId(updatedSpin.vinStock, newShotlistId)
                        // Only a newly created spin resets the stored interior photo amount;
                        // commit writes synchronously inside the dispatcher block, unlike apply,
                        // which writes in the background.
                        sharedPreferences.edit().putString(INTERIOR_PHOTOS_KEY, INTERIOR_PHOTOS_AMOUNT).commit()
                        spinHelper.populateSpin(updatedSpin, newCustomerId, newShotlistId)
                    }
                }

                TorriTecSdk.instance.spinManager.setWireframeModel(vin, "")
                Vision360Action.CreateSpinSuccess(newSpin!!)
            } catch (error: TorriTecError) {
                BaseAction.ShowErrorMessage()
            }
        } else {
            BaseAction.ShowError(null)
        }
    }

    /**
     * Emits RecoverSpinSuccess when the SDK can load a spin for vin. Any TorriTecError from
     * loadSpin, not only a missing spin, falls back to createOrUpdateSpin with the given spin. The
     * flow has no flowOn, so loadSpin runs in the collector's context.
     */
    fun checkSpinCreated(spin: Spin?, vin: String): Flow<BaseAction> = flow {
        try {
            val torriTecSdk = TorriTecSdk.instance
            torriTecSdk.spinManager.loadSpin(vin).also {
                emit(Vision360Action.RecoverSpinSuccess(it))
            }
        } catch (error: TorriTecError) {
            emit(createOrUpdateSpin(spin, vin))
        }
    }

    /**
     * Null credentials are sent as empty strings. The shot lists and customer vehicles are fetched
     * after login and before LoginSuccess carries the account token, so a TorriTecError from
     * either fetch also ends as ShowErrorAuthentication.
     */
    fun postLogin(username: String?, password: String?): Flow<Vision360Action> = flow {
        try {
            val torriTecSdk = TorriTecSdk.instance
            val account = torriTecSdk.accountManager.login(username.orEmpty(), password.orEmpty())
            torriTecSdk.accountManager.retrieveShotLists()
            torriTecSdk.accountManager.retrieveCustomerVehicles(null)
            emit(Vision360Action.LoginSuccess(account.getToken()))
        } catch (error: TorriTecError) {
            emit(Vision360Action.ShowErrorAuthentication)
        }
    }.flowOn(dispatcher)

    /**
     * Reads the SDK's current account through an inline resource and maps its statuses to actions:
     * LOADING becomes Loading, and so does a SUCCESS without an account. SUCCESS with an account
     * becomes SuccessAccount, and ERROR becomes ShowError(null).
     */
    suspend fun checkLoginStatus() = try {
        object : NetworkBoundResource<UserAccount, UserAccount, NetworkErrorModel>(dispatcher) {
            override fun processResponse(response: ApiSuccessResponse<UserAccount, NetworkErrorModel>) = response.body
            override fun createCall(): ApiResponse<UserAccount, NetworkErrorModel> = ApiResponse.create(Response.success(TorriTecSdk.instance.accountManager.account), null)
        }.asFlow().flatMapConcat {
            when (it.status) {
                Status.LOADING -> flowOf(BaseAction.Loading)
                Status.SUCCESS -> {
                    it.data?.let { account ->
                        flowOf(Vision360Action.SuccessAccount(account))
                    } ?: flowOf(BaseAction.Loading)
                }
                Status.ERROR -> flowOf(BaseAction.ShowError(null))
            }
        }
    } catch (error: TorriTecError) {
        postLogin(null, null)
    }

    /**
     * Emits success once the SDK upload returns; a TorriTecError is logged as FAILED and emitted as
     * an ERROR resource.
     */
    fun uploadSpin(
        vin: String,
        vehicleId: String,
        spinCallback: SpinUploadProgressCallback,
    ): Flow<Resource<UploadingSpinModel, StockErrorModel>> {
        val vinStock = vin
        return flow {
            val cameraSettings = TorriTecSdk.instance.cameraSettings
            // STARTED is logged before the upload and FAILED on a TorriTecError; this method
            // writes no log entry for success.
            logSpinUpload(vehicleId, vinStock, BrabezaActionType.STARTED)

            try {
                // The upload runs on Dispatchers.IO, not the injected dispatcher, and the flow
                // resumes only when it returns; spinCallback is handed straight to the SDK.
                withContext(Dispatchers.IO) {
                    TorriTecSdk.instance.spinManager.uploadSpin(vinStock, spinCallback, cameraSettings.isTripodOn)
                }
                emit(Resource.success(data = UploadingSpinModel()))
            } catch (error: TorriTecError) {
                logSpinUpload(vehicleId, vinStock, BrabezaActionType.FAILED, error.message)
                emit(Resource(Status.ERROR, null, StockErrorModel(), null))
            }
        }.asResource { StockErrorModel(throwable = it) }
    }

    suspend fun removeAsset(vinStock: String, asset: Asset) =
        RemoveAssetResource(vinStock, asset, dispatcher).asFlow()

    suspend fun emptyAsset(vinStock: String, asset: Asset) =
        EmptyAssetResource(vinStock, asset, dispatcher).asFlow()

    fun logSpinUpload(
        vehicleId: String,
        videoId: String,
        actionType: BrabezaActionType,
        errorMessage: String? = null,
    ) {
        // The error part is appended only for a non-empty message. Vehicle "12" and video "ABC"
        // with no error log "VehicleID: 12 - VideoID: ABC"; adding error "timeout" appends " -
        // Error: timeout". uploadSpin passes the VIN stock as the videoId.
        val logMessage = if (errorMessage.isNullOrEmpty()) {
            "VehicleID: $vehicleId - VideoID: $videoId"
        } else {
            "VehicleID: $vehicleId - VideoID: $videoId - Error: $errorMessage"
        }
        BrabezaDataLog.info(actionType, this, logMessage, SPIN_UPLOAD_DATA_LOG_LABEL)
    }

    suspend fun deactivateV360(vehicleId: String, body: DeactivateV360Model) =
        DeactivateV360Resource(this, vehicleId, body, dispatcher).asFlow()

    suspend fun holdV360VideoQuota(vehicleId: String, body: HoldV360QuotaPOSTModel) =
        HoldV360VideoQuotaResource(this, vehicleId, body, dispatcher).asFlow()

    suspend fun updateV360VideoIframe(vehicleId: String, body: UpdateV360IframeModel) =
        UpdateV360VideoIframeResource(this, vehicleId, body, dispatcher).asFlow()

    suspend fun getVision360Modality(type360: String, saleId: Int?, summary: Boolean?) =
        Vision360ModalityResource(this, type360, saleId, summary, dispatcher).asFlow()

    companion object {
        private const val INTERIOR_PHOTOS_KEY = "pref_interior_photos"
        private const val INTERIOR_PHOTOS_AMOUNT = "6"
        private const val SPIN_UPLOAD_DATA_LOG_LABEL = "Upload Spin"

        // Loads the spin and emits loading, then the assets of one type. CLOSEUP always ignores
        // flags and keeps only assets whose isDamage flag is false; other types use flags when
        // given and otherwise every asset of the type. A TorriTecError from loadSpin is not
        // caught, so this flow emits no error resource.
        fun getAssetsByType(
            vinStock: String,
            assetType: Type,
            flags: Map<String, Boolean>?,
        ) = flow<Resource<List<Asset>, SdkError>> {
            emit(Resource.loading())
            val torriTecSdk = TorriTecSdk.instance
            val spin = torriTecSdk.spinManager.loadSpin(vinStock)
            val assets = when (assetType) {
                Type.CLOSEUP -> spin.getAssetsByTypeAndFlags(assetType, mapOf("isDamage" to false))
                else -> {
                    flags?.let { spin.getAssetsByTypeAndFlags(assetType, it) }
                        ?: spin.getAssetsByType(assetType)
                }
            }

            emit(Resource.success(data = assets))
        }

        // Builds one V360Shots per hotspot of the account's first shot list, in that list's order,
        // marking whether an asset for it has a local file. With no shot list the result is empty.
        // Assets are selected exactly as in getAssetsByType.
        fun getV360ShotsByType(
            vinStock: String,
            assetType: Type,
            flags: Map<String, Boolean>?,
        ) = flow<Resource<List<V360Shots>, SdkError>> {
            emit(Resource.loading())

            val torriTecSdk = TorriTecSdk.instance
            val api = torriTecSdk.accountManager.account
            val shotListInfo = api.getShotLists()?.firstOrNull()

            val spin = torriTecSdk.spinManager.loadSpin(vinStock)
            val v360Photos = mutableListOf<V360Shots>()

            val assets = when (assetType) {
                Type.CLOSEUP -> spin.getAssetsByTypeAndFlags(assetType, mapOf("isDamage" to false))
                else -> {
                    flags?.let { spin.getAssetsByTypeAndFlags(assetType, it) }
                        ?: spin.getAssetsByType(assetType)
                }
            }

            // With no assets, every hotspot is reported as not taken under its own name.
            if (assets.isNullOrEmpty()) {
                shotListInfo?.hotspotInfos?.forEach { hotspotInfo ->
                    v360Photos.add(V360Shots(false, hotspotInfo.name))
                }
            } else {
                shotListInfo?.hotspotInfos?.forEach { hotspotInfo ->
                    val asset = assets.find { asset -> asset.tag == hotspotInfo.name }
                    v360Photos.add(V360Shots(asset?.localPath != null, asset?.tag ?: hotspotInfo.name))
                }
            }

            emit(Resource.success(data = v360Photos))
        }
    }
}
