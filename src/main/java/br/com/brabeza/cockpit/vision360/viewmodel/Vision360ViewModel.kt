/*
 * Holds the vehicle context of the 360 vision screen and starts spin creation and deactivation
 * through the interactor, handing each flow to a collector that calls back into this model.
 * Callers set vehicleType, vehicleBrand and lastEnteredCaptureType, and call generateVin before
 * createSpinIfLoggedIn so the request carries the derived VIN. postSuccessSpin, called by
 * CreateSpinCollector, stores the spin, sends screen and step tracking built from the vehicle
 * fields and finished capture types, and posts the action.
 */
package br.com.brabeza.cockpit.vision360.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_MAKE_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_TYPE_ID_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VEHICLE_TYPE_NAME_KEY
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils.AdobeCustomProperties.ADOBE_VISION_TYPE
import br.com.brabeza.cockpit.core.utils.extensions.md5
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.util.extensions.isCaptureTypeFinished
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.UserAccount

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Vision360ViewModel @Inject constructor(
    val vision360Interactor: Vision360Interactor,
    sharedPreferencesUtil: SharedPreferencesUtil,
    val brabezaTracking: BrabezaTracking
) : BaseViewModel() {
    /**
     * Used both as the log tag and as the screen name passed to trackScreen.
     */
    val TAG = "Vision360ViewModel"
    var vehicleType: VehicleType? = null
    /**
     * Written only by generateVin; CreateSpinCollector skips the Vin record while it is null.
     */
    var vehicleId: Long? = null
    /**
     * Stays empty until generateVin's job has run, and is sent as it is to getAuthentication.
     */
    var vin: String = ""
    var vehicleBrand: String? = null

    /**
     * The capture type the user last entered and a flag; postSuccessSpin checks it once against
     * the new spin and then clears it.
     */
    var lastEnteredCaptureType: Pair<CaptureType, Boolean>? = null
    /**
     * Last spin stored by postSuccessSpin, passed back to getAuthentication on the next call.
     */
    var spin: Spin? = null
    /**
     * Replaced on each generateVin call, so createSpinIfLoggedIn waits only for the latest one.
     */
    private var vinJob: Job? = null

    fun createSpinIfLoggedIn() {
        viewModelScope.launch {
            // Waits for generateVin's IO coroutine, if one was started, so the VIN it writes is
            // the one sent; spin, vehicleType and vin are then read as they are.
            vinJob?.join()
            vision360Interactor.getAuthentication(spin, vehicleType, vin)
                .collect(CreateSpinCollector(this@Vision360ViewModel))
        }
    }

    // The VIN is the MD5 of "<vehicleId>:<idPartner>"
    fun generateVin(vehicleId: Long, idPartner: String) {
        // vin and vehicleId are written off the main thread; createSpinIfLoggedIn joins this job
        // before it reads them.
        vinJob = viewModelScope.launch(Dispatchers.IO) {
            // For example, vehicleId 42 and idPartner "p1" hash the string "42:p1".
            vin = "$vehicleId:$idPartner".md5()
            Log.d(TAG, "VinID: $vin")
            this@Vision360ViewModel.vehicleId = vehicleId
        }
    }

    fun deactivateV360(vehicleId: String, body: DeactivateV360Model) {
        // The last result is cleared first, so that a repeated result opens its sheet again.
        postViewState(null)
        viewModelScope.launch {
            vision360Interactor.deactivateV360(vehicleId, body).collect(DeactivateCollector(this@Vision360ViewModel))
        }
    }

    /**
     * Actions posted as view state; the two spin successes are routed by CreateSpinCollector
     * through postSuccessSpin, and the deactivation objects come from DeactivateCollector.
     */
    abstract class Vision360Action : BaseAction {
        data class LoginSuccess(val token: String?) : Vision360Action()
        object ShowErrorAuthentication : Vision360Action()
        object ShowEmptyAuthentication : Vision360Action()
        data class SuccessAccount(val userAccount: UserAccount?) : Vision360Action()
        data class RecoverSpinSuccess(val spin: Spin) : Vision360Action()
        data class CreateSpinSuccess(val spin: Spin) : Vision360Action()
        object ShowDeactivationError : Vision360Action()
        object ShowDeactivationSuccess : Vision360Action()
    }

    // Stores the spin, tracks the screen with the finished capture types and the completed step, then posts the action
    internal fun postSuccessSpin(spin: Spin, action: BaseAction) {
        this.spin = spin
        // One entry per CaptureType value, in enum order, holding its trackingText when the spin
        // has that capture finished and null when it has not.
        val types = CaptureType.values().map {
            if (spin.isCaptureTypeFinished(it)) it.trackingText else null
        }
        // For example, two finished types with texts "a" and "b" give "a|b"; with none finished
        // the property is "undefined".
        val vehicleTypes = if (types.filterNotNull().isNotEmpty()) {
            types.filterNotNull().joinToString("|")
        } else "undefined"
        // Default properties for the stock section are put into the builder first, then the
        // vehicle type id, short name, brand and finished capture types.
        val adobeCustomProperties = BrabeZaCustomProperties(BrabeZaCustomProperties.Builder().apply {
            AdobeTrackingUtils.getDefaultProperties(
                AdobeTrackingUtils.DefaultProperties(
                    "estoque",
                    "cockpit-estoque",
                    "/brabeza/cockpit/estoque/visao360",
                ),
                this,
            )
            putProperty(ADOBE_VEHICLE_TYPE_ID_KEY, vehicleType?.type)
            putProperty(ADOBE_VEHICLE_TYPE_NAME_KEY, vehicleType?.shotName)
            putProperty(ADOBE_VEHICLE_MAKE_NAME_KEY, vehicleBrand)
            putProperty(ADOBE_VISION_TYPE, vehicleTypes)
        })
        brabezaTracking.trackScreen(
            TAG,
            adobeCustomProperties
        )
        lastEnteredCaptureType?.let {
            // The event fires when the flag is false and the type the user entered now appears
            // among the finished types.
            if (it.second.not() && types.contains(it.first.trackingText)) {
                brabezaTracking.trackEvent(
                    "etapaConcluidaAtivar360",
                    adobeCustomProperties
                )
            }
        }
        // Cleared even when no event fired, so a later spin does not check the same entry again.
        lastEnteredCaptureType = null

        // Posted last, after the spin is stored and tracking is sent.
        postViewState(action)
    }
}
