/*
 * Decides at splash time whether UXCam is enabled by fetching remote config.
 */
package br.com.brabeza.cockpit.interactors

import android.util.Log
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import javax.inject.Inject

class SplashInteractor @Inject constructor(
    val firebase: FirebaseConfigsUtils
) {

    /**
     * Returns the LiveData right away without a value. It is filled in later, when the fetch
     * finishes. Success gives the "enableUXCam" config value, while failure and cancellation both
     * give false and log the reason.
     */
    fun isUXCamEnabled(): MutableLiveData<Boolean> {
        val enableUXCam = MutableLiveData<Boolean>()

        firebase.getConfig()
            .addOnSuccessListener {
                enableUXCam.value = firebase.configBoolean("enableUXCam")
            }
            .addOnFailureListener {
                enableUXCam.value = false
                Log.e("enableUXCam", it.message ?: "null message")
            }
            .addOnCanceledListener {
                enableUXCam.value = false
                Log.e("enableUXCam", "canceled requisition")
            }

        return enableUXCam
    }
}
