/*
 * Turns UXCam's verification callbacks into two plain lambdas.
 */
package br.com.brabeza.cockpit.core.utils

import com.uxcam.OnVerificationListener
import com.uxcam.UXCam

object UXCamUtils {
    /**
     * Each call registers one more listener object, and the failure message is dropped before
     * onSessionFailed, which defaults to a no-op, is invoked.
     */
    fun addListener(onSessionStarted: () -> Unit, onSessionFailed: () -> Unit = {}) {
        UXCam.addVerificationListener(object : OnVerificationListener {
            override fun onVerificationFailed(message: String) {
                onSessionFailed()
            }

            override fun onVerificationSuccess() {
                onSessionStarted()
            }
        })
    }
}
