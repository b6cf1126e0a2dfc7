/*
 * Turns repository flows for the Vision360 capture feature into UI actions or adjusted Resource
 * values for the view models. Authentication is one sequential chain: it fetches credentials for
 * the vehicle type, logs in, then checks the spin for the VIN, and each stage runs only after the
 * previous one reports success. getAssets is the central reader: it loads the spin, selects assets
 * by capture type and mode, and then chooses a preview, redirect or camera action. removeAsset,
 * emptyAsset and finishCapture call getAssets again after their change. Quota and iframe calls
 * turn an HTTP 400 into success, and the modality call turns a success with no remaining quota
 * into an error.
 */
package br.com.brabeza.cockpit.vision360.interactor

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BaseInteractor
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.domain.Modalities
import br.com.brabeza.cockpit.vision360.domain.UpdateV360IframeModel
import br.com.brabeza.cockpit.vision360.domain.Vin
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.cockpit.vision360.domain.closeup.V360Shots
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel.AssetsPreviewAction
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel.AssetsPreviewAction.AssetsPhoto
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel.AssetsPreviewAction.AssetsVideo
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel
import com.torritec.sdk.common.model.CaptureMode
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkError
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.error.TorriTecError
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Holds no state besides the injected repository; every method reads or writes through it and
 * returns a cold flow for the caller to collect.
 */
class Vision360Interactor @Inject constructor(
    val vision360Repository: Vision360Repository
) : BaseInteractor() {

    suspend fun getAuthentication(
        spin: Spin?,
        vehicleType: VehicleType?,
        vin: String
    ): Flow<BaseAction> {
        // A missing vehicle type sends type 0 to the authentication lookup instead of failing
        // early.
        val typeSpin: Long = vehicleType?.type ?: 0L

        // flatMapConcat collects each inner flow to completion before handling the next upstream
        // emission, so loading, login and spin results reach the collector in order.
        return vision360Repository.getVision360Authentication(typeSpin)
            .flatMapConcat { response ->
                when (response.status) {
                    Status.LOADING -> flowOf(BaseAction.Loading)
                    Status.SUCCESS -> {
                        // A success with code 204 ends the chain with ShowEmptyAuthentication, and
                        // no login is attempted.
                        if (response.code != null && response.code == 204) {
                            flowOf(Vision360ViewModel.Vision360Action.ShowEmptyAuthentication)
                        } else {
                            val model = response.data
                            // The nullable fields go through toString(), so a null model still
                            // yields strings and postLogin is still called.
                            val login = model?.login.toString()
                            val password = model?.password.toString()

                            createSpinIfLoggedIn(login, password, spin, vin)
                        }
                    }
                    // The repository's error details are dropped; the UI receives a generic
                    // ShowError(null).
                    Status.ERROR -> flowOf(BaseAction.ShowError(null))
                }
            }
    }

    /**
     * Only LoginSuccess or SuccessAccount continue to checkSpinCreated; any other action from
     * postLogin is re-emitted unchanged. Inside the lambda, login is the emitted action and
     * shadows the string parameter.
     */
    suspend fun createSpinIfLoggedIn(
        login: String,
        password: String,
        spin: Spin?,
        vin: String
    ): Flow<BaseAction> {
        return vision360Repository.postLogin(login, password)
            .flatMapConcat { login ->
                when (login) {
                    is Vision360ViewModel.Vision360Action.LoginSuccess,
                    is Vision360ViewModel.Vision360Action.SuccessAccount -> {
                        vision360Repository.checkSpinCreated(spin, vin)
                    }
                    else -> flowOf(login)
                }
            }
    }

    /**
     * Passes straight through to the repository with no status remapping.
     */
    suspend fun deactivateV360(vehicleId: String, body: DeactivateV360Model) =
        vision360Repository.deactivateV360(vehicleId, body)

    /** Keeps the VIN generated for a vehicle whose spin was just created (VinDao, Vision360DataBase). */
    suspend fun insertVin(vin: Vin) {
        // vinDao is nullable; when it is null the insert is skipped without error.
        vision360Repository.vinDao?.insertVin(vin)
    }

    suspend fun getV360ShotsByType(
        vin: String,
        assetType: Asset.Type,
        flags: Map<String, Boolean>?
    ): Flow<Resource<List<V360Shots>, SdkError>> {
        return Vision360Repository.getV360ShotsByType(vin, assetType, flags)
            .flatMapConcat { response ->
                when {
                    // A success with a null or empty list is rewritten as ERROR, keeping data and
                    // error as they were, so callers treat "no shots" like a failed load; loading
                    // and error resources pass through unchanged.
                    response.status == Status.SUCCESS && response.data.isNullOrEmpty() -> {
                        flowOf(
                            Resource(Status.ERROR, response.data, response.error)
                        )
                    }
                    else -> {
                        flowOf(response)
                    }
                }
            }
    }

    suspend fun getAssetsByType(
        vin: String,
        assetType: Asset.Type,
        flags: Map<String, Boolean>?
    ): Flow<Resource<List<Asset>, SdkError>> {
        return Vision360Repository.getAssetsByType(vin, assetType, flags)
            .flatMapConcat { response ->
                when {
                    // Same rule as getV360ShotsByType, applied to the asset list.
                    response.status == Status.SUCCESS && response.data.isNullOrEmpty() -> {
                        flowOf(
                            Resource(Status.ERROR, response.data, response.error)
                        )
                    }
                    else -> {
                        flowOf(response)
                    }
                }
            }
    }

    suspend fun getAssets(
        vin: String,
        captureType: CaptureType,
        captureMode: CaptureMode?,
        cameFromAssetsList: Boolean,
        cameFromSelectCaptureMode: Boolean
    ): Flow<BaseAction> {
        return try {
            // map turns each spin resource into exactly one action, so a loading emission followed
            // by a success emission yields Loading and then the chosen screen action.
            vision360Repository.getSpin(vin)
                    .map { response ->
                when (response.status) {
                    Status.LOADING -> BaseAction.Loading
                    Status.SUCCESS -> {
                        if (response.data == null) {
                            BaseAction.ShowError(null)
                        } else {
                            // Starts with every asset of the capture type's asset type; the
                            // narrowing by mode or flag below runs only when this first list is
                            // non-empty.
                            var assets: List<Asset> =
                                response.data.getAssetsByType(captureType.assetType)
                            if (assets.isNotEmpty()) {
                                when (captureType) {
                                    CaptureType.EXTERIOR -> when {
                                        // With no capture mode, exterior keeps only assets that
                                        // have a localPath, meaning assets that already hold a
                                        // capture.
                                        captureMode == null -> assets = response.data.getAssetsByType(
                                            captureType.assetType
                                        ).filter { asset ->
                                            asset.localPath != null
                                        }
                                        // Video mode keeps assets flagged isVideo true; any other
                                        // mode keeps those flagged false.
                                        captureMode == CaptureMode.MODE_VIDEO -> assets =
                                            response.data.getAssetsByTypeAndFlags(
                                                captureType.assetType,
                                                mapOf("isVideo" to true)
                                            )
                                        else -> {
                                            assets = response.data.getAssetsByTypeAndFlags(
                                                captureType.assetType,
                                                mapOf("isVideo" to false)
                                            )
                                        }
                                    }
                                    // DAMAGE and CLOSEUP split the assets by the isDamage flag;
                                    // other capture types keep the unfiltered list.
                                    CaptureType.DAMAGE -> assets =
                                        response.data.getAssetsByTypeAndFlags(
                                            captureType.assetType,
                                            mapOf("isDamage" to true)
                                        )
                                    CaptureType.CLOSEUP -> assets =
                                        response.data.getAssetsByTypeAndFlags(
                                            captureType.assetType,
                                            mapOf("isDamage" to false)
                                        )
                                    else -> {}
                                }
                                // Exterior reached from the capture mode selection always opens
                                // the camera, at the first asset's indexInType, or at 0 when
                                // filtering left no assets, even if some assets are already
                                // captured.
                                if (captureType == CaptureType.EXTERIOR && cameFromSelectCaptureMode) {
                                    AssetsPreviewAction.ShowCameraSDKDalmedor(
                                        if (assets.isNotEmpty()) assets.first().indexInType else 0
                                    )
                                } else if (assets.firstOrNull { it.localPath != null } != null) {
                                    if (assets.first().isVideo) {
                                        AssetsVideo(assets.first())
                                    } else {
                                        AssetsPhoto(assets)
                                    }
                                } else if (captureType == CaptureType.CLOSEUP) {
                                    if (cameFromAssetsList) {
                                        AssetsPhoto(emptyList())
                                    } else {
                                        AssetsPreviewAction.RedirectCloseUpList
                                    }
                                } else if (captureType == CaptureType.EXTERIOR) {
                                    AssetsPreviewAction.RedirectSelectCaptureMode
                                } else {
                                    AssetsPreviewAction.ShowCameraSDKDalmedor(
                                        if (assets.isNotEmpty()) assets.first().indexInType else 0
                                    )
                                }
                            } else if (captureType == CaptureType.CLOSEUP) {
                                if (cameFromAssetsList) {
                                    AssetsPhoto(emptyList())
                                } else {
                                    AssetsPreviewAction.RedirectCloseUpList
                                }
                            } else {
                                AssetsPreviewAction.ShowCameraSDKDalmedor(0)
                            }
                        }
                    }
                    Status.ERROR -> {
                        // As with authentication, the error details are replaced by a generic
                        // ShowError(null).
                        BaseAction.ShowError(null)
                    }
                }
            }
        } catch (e: TorriTecError) {
            // A TorriTecError thrown while the flow is being built becomes a single ShowError
            // emission.
            flowOf(
                BaseAction.ShowError(null)
            )
        }
    }

    suspend fun removeAsset(
        vin: String,
        captureType: CaptureType,
        captureMode: CaptureMode?,
        assetToRemove: Asset
    ): Flow<BaseAction> {
        return vision360Repository.removeAsset(vin, assetToRemove)
            .flatMapConcat { response ->
                when (response.status) {
                    Status.LOADING -> flowOf(BaseAction.Loading)
                    Status.SUCCESS -> {
                        // Passing false for both origin flags keeps getAssets out of the branch
                        // that forces the camera for exterior from the mode selection, so after
                        // removal the screen shows the remaining assets or redirects.
                        getAssets(vin, captureType, captureMode, false, false)
                    }
                    Status.ERROR -> flowOf(BaseAction.ShowError(null))
                }
            }
    }

    suspend fun emptyAsset(
        vin: String,
        captureType: CaptureType,
        captureMode: CaptureMode?,
        updatedAsset: Asset
    ): Flow<BaseAction> {
        // also mutates the asset that was passed in, so the caller's object loses its localPath
        // before the repository call and keeps that change even if the call fails.
        val assetEmptied: Asset = updatedAsset.also { it.localPath = null }

        return vision360Repository.emptyAsset(vin, assetEmptied)
            .flatMapConcat { response ->
                when (response.status) {
                    Status.LOADING -> flowOf(BaseAction.Loading)
                    Status.SUCCESS -> {
                        // Reloads through getAssets so the emitted action reflects the spin after
                        // the asset was emptied.
                        getAssets(vin, captureType, captureMode, false, false)
                    }
                    Status.ERROR -> flowOf(BaseAction.ShowError(null))
                }
            }
    }

    suspend fun finishCapture(
        vin: String,
        captureType: CaptureType,
        captureMode: CaptureMode?
    ): Flow<BaseAction> {
        // Here a camera action means nothing is left to preview, so finishing navigates up instead
        // of reopening the camera; every other action passes through.
        return getAssets(vin, captureType, captureMode, false, false)
            .flatMapConcat { action ->
                if (action is AssetsPreviewAction.ShowCameraSDKDalmedor) {
                    flowOf(AssetsPreviewAction.NavigateUp)
                } else {
                    flowOf(action)
                }
            }
    }

    suspend fun updateV360VideoIframe(
        vehicleId: String,
        updateIframeBody: UpdateV360IframeModel
    ): Flow<Resource<String?, StockErrorModel>> {
        return vision360Repository.updateV360VideoIframe(vehicleId, updateIframeBody)
            .map {
                when {
                    // The code is cleared together with the error, so the collector sees a plain
                    // success; every other code passes through unchanged.
                    it.code != null && it.code == 400 -> {
                        // erro 400 tratado como sucesso, sem erro
                        Resource(
                            status = Status.SUCCESS,
                            data = it.data,
                            error = null,
                            code = null
                        )
                    }
                    else -> it
                }
            }
    }

    suspend fun getVision360Modality(
        vin: String,
        modalityId: Int?,
        enabled: Boolean?
    ): Flow<Resource<ArrayList<Vision360Modality>?, Vision360ErrorModel>> {
        return vision360Repository.getVision360Modality(vin, modalityId, enabled)
            .map {
                // A null data stays null, so the null checks below decide the branch.
                val dataResponse = it.data
                when (it.status) {
                    Status.SUCCESS -> {
                        // A success is kept only when data is non-null, the first modality has
                        // remaining greater than 0, and the code is not 204. Example: remaining 0
                        // with code 200 takes the error branch, while remaining 3 with code 200
                        // stays a success and keeps code 200.
                        if (dataResponse != null && (dataResponse.firstOrNull()?.modalities?.remaining ?: 0) > 0 && it.code != 204) {
                            Resource(
                                status = Status.SUCCESS,
                                data = dataResponse,
                                error = null,
                                code = it.code
                            )
                        } else {
                            // When data is null, a one-element default list with these fixed used,
                            // remaining and id values is substituted, so the error resource still
                            // carries a list; otherwise the received list is kept.
                            val data = dataResponse ?: arrayListOf(
                                Vision360Modality(
                                modalities = Modalities(
                                used = 0,
                                remaining = 13
                                ),
                                id = 31
                            )
                            )
                            // The error branch carries a default Vision360ErrorModel next to the
                            // data; non-success statuses pass through untouched.
                            Resource(
                                status = Status.ERROR,
                                data = data,
                                error = Vision360ErrorModel()
                            )
                        }
                    }
                    else -> it
                }
            }
    }

    suspend fun holdV360VideoQuota(
        vehicleId: String,
        quotaBody: HoldV360QuotaPOSTModel
    ): Flow<Resource<String?, StockErrorModel>> {
        return vision360Repository.holdV360VideoQuota(vehicleId, quotaBody)
            .map {
                when {
                    // Same 400 remapping as in updateV360VideoIframe, with the code also cleared
                    // to null.
                    it.code != null && it.code == 400 -> {
                        // erro 400 tratado como sucesso, sem erro
                        Resource(
                            status = Status.SUCCESS,
                            data = it.data,
                            error = null,
                            code = null
                        )
                    }
                    else -> it
                }
            }
    }
}
