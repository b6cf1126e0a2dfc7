/*
 * Uploads a vehicle's 360 spin and runs the follow-up requests for it, then turns their combined
 * results into screen actions. The action type read from saved state picks one of three request
 * sets, each launched on the IO dispatcher. All sets upload the spin through the repository with
 * one shared progress callback, then merge their result flows into a ProcessingViewState whose
 * toBaseAction result is posted. While the upload runs, the callback posts progress actions on its
 * own until the spinUploaded flag stops them, and it logs completion when the byte counts match.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BaseViewState
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.whenSuccess
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.domain.UpdateV360IframeModel
import br.com.brabeza.cockpit.vision360.domain.UploadingSpinModel
import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.cockpit.vision360.domain.Vision360Modality
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.util.UploadTimeCalculator
import br.com.brabeza.cockpit.vision360.viewmodel.BaseViewModel
import br.com.brabeza.network.model.NetworkErrorModel
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType

import com.torritec.sdk.upload.SpinUploadProgressCallback
import com.torritec.sdk.data.Asset

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Built by injection with the interactor and the navigation arguments, and it starts its requests
 * as soon as it is created, so no call from the screen is needed for the first run.
 */
class ProcessingViewModel @Inject constructor(
    private val vision360Interactor: Vision360Interactor,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Each of these four arguments may be missing; where one is passed on with toString(), a
     * missing value becomes the text "null".
     */
    private val publishId = savedStateHandle.get<String>("publishId")
    private val vehicleId = savedStateHandle.get<String>("vehicleId")
    private val vin = savedStateHandle.get<String>("vinStock")
    private val actionType = savedStateHandle.get<String>("actionType")
    /**
     * Created with the ViewModel, so any time estimate counts from construction, not from the
     * start of a later callRequests run.
     */
    private val calculator = UploadTimeCalculator().apply { startTime = System.currentTimeMillis() }

    /** Set once the SDK reports the spin uploaded; see the progress callback. */
    @Volatile private var spinUploaded = false

    /**
     * Also callable again to retry; each call launches a fresh set of requests without cancelling
     * the ones already running.
     */
    fun callRequests() {
        // Cleared so a new run posts progress again after an earlier upload has set it.
        spinUploaded = false
        // An action type outside these five values, or a missing one, matches no branch: nothing
        // is launched and no state is posted.
        when (actionType) {
            "UPDATING", "RECAPTURE", "PROCESSING" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    vision360Interactor.let {
                        val uploadResult = it.vision360Repository.uploadSpin(
                            vin = vin.toString(),
                            vehicleId = vehicleId.toString(),
                            spinCallback = callback
                        )
                        // Here the iframe update result is stored in the holdQuotaResult slot, so
                        // the success check in ProcessingViewState requires this call to succeed
                        // just as a quota hold does.
                        val updateIframeResult = it.updateV360VideoIframe(
                            vehicleId = vehicleId.toString(),
                            updateIframeBody = UpdateV360IframeModel(videoId = vin)
                        )

                        // With two flows the lambda receives the two results as a Pair; the
                        // modality slot stays null, which isSucess counts as satisfied.
                        uploadResult.whenSuccess(updateIframeResult) {
                            ProcessingViewState(
                                uploadResult = it.first,
                                holdQuotaResult = it.second
                            )
                        }.map {
                            it.toBaseAction()
                        }.collect {
                            postViewState(it)
                        }
                    }
                }
            }
            "REACTIVATE_EXPIRED", "ACTIVATE" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    vision360Interactor.let {
                        // The modality lookup is made only in the activation branch, and its data
                        // is what lets toBaseAction tell a lack of quota apart from other errors.
                        val modalityResult = it.getVision360Modality(
                            DataUser.Type360.VIDEO.value,
                            null,
                            true
                        )
                        val uploadResult = it.vision360Repository.uploadSpin(
                            vin = vin.toString(),
                            vehicleId = vehicleId.toString(),
                            spinCallback = callback
                        )
                        val holdQuotaResult = it.holdV360VideoQuota(
                            vehicleId = vehicleId.toString(),
                            quotaBody = HoldV360QuotaPOSTModel(
                                publishId = publishId,
                                videoId = vin
                            )
                        )

                        // The three-flow form passes each result as its own lambda parameter, in
                        // the order the flows are listed.
                        modalityResult.whenSuccess(
                            uploadResult,
                            holdQuotaResult
                        ) { modalityRes, uploadRes, quotaRes ->
                            ProcessingViewState(
                                vision360ModalResult = modalityRes,
                                uploadResult = uploadRes,
                                holdQuotaResult = quotaRes
                            )
                        }.map {
                            it.toBaseAction()
                        }.collect {
                            postViewState(it)
                        }
                    }
                }
            }
            "REACTIVATE_NOT_EXPIRED" -> {
                viewModelScope.launch(Dispatchers.IO) {
                    vision360Interactor.let {
                        val uploadResult = it.vision360Repository.uploadSpin(
                            vin = vin.toString(),
                            vehicleId = vehicleId.toString(),
                            spinCallback = callback
                        )
                        val holdQuotaResult = it.holdV360VideoQuota(
                            vehicleId = vehicleId.toString(),
                            quotaBody = HoldV360QuotaPOSTModel(
                                publishId = publishId,
                                videoId = vin
                            )
                        )

                        // Same shape as the updating branch, except that the second result is a
                        // real quota hold for this publishId and vin.
                        uploadResult.whenSuccess(holdQuotaResult) {
                            ProcessingViewState(
                                uploadResult = it.first,
                                holdQuotaResult = it.second
                            )
                        }.map {
                            it.toBaseAction()
                        }.collect {
                            postViewState(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * This single callback serves every branch; it reads vehicleId and vin from the fields rather
     * than from the call that started the upload.
     */
    private val callback = object : SpinUploadProgressCallback {
        // The upload's end is reported by the flow of Vision360Repository.uploadSpin; success only
        // stops the progress reports that would come after it.
        override fun onSuccess(vinStock: String) { spinUploaded = true }

        override fun onFailure(vinStock: String, error: Throwable) {}

        override fun onSpinUploadProgress(
            spin: Asset,
            spinBytesUploaded: Long,
            spinBytesTotal: Long
        ): Boolean {
            // This runs on every report whose counts are equal, so a report with 0 of 0 bytes also
            // logs completion, and repeated final reports log more than once.
            if (spinBytesTotal == spinBytesUploaded) logUploadCompleted(
                vehicleId.toString(),
                vin.toString()
            )

            // Progress is posted from viewModelScope on its default dispatcher, not on the SDK's
            // calling thread; the remaining time is measured from when this ViewModel was created.
            // That takes more hops to the main thread than the upload's result, so a report still
            // on its way once the spin is uploaded is dropped: it would overwrite the success
            // state, and the screen would wait on an endless bar.
            viewModelScope.launch {
                // Uses both byte counts; for example, 50 of 200 bytes sent gives the calculator a
                // quarter of the work done in the time since startTime.
                val timeRemaining =
                    calculator.calculateTimeRemaining(spinBytesUploaded, spinBytesTotal)
                if (!spinUploaded) postViewState(
                    ProcessingAction.ProgressUploadSpin(
                        spinBytesUploaded = spinBytesUploaded,
                        spinBytesTotal = spinBytesTotal,
                        timeRemaining = timeRemaining
                    )
                )
            }
            // Returns true on every report, whatever the flag holds.
            return true
        }
    }

    // After callback: the requests start on IO at once, and the upload reads it.
    init {
        callRequests()
    }

    /**
     * Each result is null when its request was not part of the chosen branch, and the getters
     * below treat that null case per field.
     */
    private data class ProcessingViewState(
        val vision360ModalResult: Resource<ArrayList<Vision360Modality>?, Vision360ErrorModel>? = null,
        val uploadResult: Resource<UploadingSpinModel, StockErrorModel>? = null,
        val holdQuotaResult: Resource<String?, StockErrorModel>? = null,
    ) : BaseViewState<NetworkErrorModel>() {

        // First error found among the modality, quota and upload results
        val error: NetworkErrorModel?
            get() = vision360ModalResult?.error ?: holdQuotaResult?.error ?: uploadResult?.error

        /**
         * Example: after an update run with no modality, an iframe result SUCCESS and an upload
         * result SUCCESS, this is true; if quota or upload is null, it is false.
         */
        override val isSucess: Boolean get() =
            (vision360ModalResult?.status == Status.SUCCESS || vision360ModalResult == null)
                    && holdQuotaResult?.status == Status.SUCCESS
                    && uploadResult?.status == Status.SUCCESS

        /**
         * The when checks are ordered, and the first match wins: full success, then upload done
         * with no error, then any error, and otherwise progress.
         */
        fun toBaseAction(): BaseAction {
            return when {
                this.isSucess -> ProcessingAction.SuccessUploadSpin
                this.error == null && uploadResult?.status == Status.SUCCESS -> ProcessingAction.HoldingQuota //The spin is uploaded but the other calls have not succeeded yet
                // Modality data is consulted only when the modality call returned data; if its first
                // entry has no remaining count, or the count is zero or negative, the error is
                // treated as a lack of quota rather than shown as a generic error.
                this.error != null -> { //There is a case of none quota on the modality before processing the spin, so it should be checked before the showerror action
                        // Example: a quota error with a first modality whose remaining is 0 gives
                        // NoQuotasAvailable, remaining 3 gives ShowError, and an empty modality
                        // list also gives NoQuotasAvailable.
                        vision360ModalResult?.data?.let { modalData ->
                            modalData.firstOrNull()?.modalities?.remaining?.let { remaining ->
                                if (remaining <= 0)
                                    ProcessingAction.NoQuotasAvailable
                                else
                                    BaseAction.ShowError(this.error)
                            } ?: ProcessingAction.NoQuotasAvailable
                        } ?: BaseAction.ShowError(this.error)
                }
                else -> {
                    // Progress rebuilt from the upload result has no time estimate, and missing
                    // counts default to 0, so the screen may receive 0 of 0 bytes.
                    ProcessingAction.ProgressUploadSpin(
                        spinBytesTotal = uploadResult?.data?.spinBytesTotal ?: 0,
                        spinBytesUploaded = uploadResult?.data?.spinBytesUploaded ?: 0,
                        timeRemaining = null
                    )
                }
            }
        }
    }

    /**
     * ProgressUploadSpin arrives from two places: the callback with an estimate, and toBaseAction
     * with none.
     */
    sealed interface ProcessingAction : BaseAction {
        data class ProgressUploadSpin(
            val spinBytesTotal: Long,
            val spinBytesUploaded: Long,
            val timeRemaining: Calendar?
        ) : ProcessingAction

        object HoldingQuota : ProcessingAction
        object SuccessUploadSpin : ProcessingAction
        object NoQuotasAvailable : ProcessingAction
    }

    /**
     * Called from the SDK progress callback on whatever thread delivers it, and it logs through
     * the repository with the COMPLETED action type.
     */
    private fun logUploadCompleted(vehicleID: String, vinStock: String) =
        vision360Interactor.vision360Repository.logSpinUpload(
            vehicleID,
            vinStock,
            BrabezaActionType.COMPLETED
        )
}
