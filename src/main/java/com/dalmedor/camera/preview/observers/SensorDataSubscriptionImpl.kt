/*
 * Ends a sensor subscription by unregistering the stored listener from the stored SensorManager.
 */
package com.dalmedor.camera.preview.observers

import android.hardware.SensorManager

import com.dalmedor.camera.preview.listeners.SensorDataListener

internal class SensorDataSubscriptionImpl(
    private val sensorManager: SensorManager,
    private val sensorDataListener: SensorDataListener?,
) : SensorDataSubscription {

    override fun unsubscribe() {
        // unregisterListener(listener) detaches it from every sensor it was registered on.
        sensorManager.unregisterListener(sensorDataListener)
    }
}
