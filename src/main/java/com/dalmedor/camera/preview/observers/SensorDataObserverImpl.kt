/*
 * Resolves each requested sensor type through the system SensorManager and registers the one
 * listener for all of them at game-rate delay. It then returns a subscription bound to the same
 * manager and listener, so one unsubscribe call detaches it from every sensor.
 */
package com.dalmedor.camera.preview.observers

import android.content.Context
import android.hardware.SensorManager

import com.dalmedor.camera.preview.listeners.SensorDataListener

internal class SensorDataObserverImpl(private val context: Context) : SensorDataObserver {

    /**
     * Looked up on first use of observe, not when the object is created.
     */
    private val sensorManager: SensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun observe(
        sensorTypes: List<Int>,
        listener: SensorDataListener,
    ): SensorDataSubscriptionImpl {
        sensorTypes
            .map { sensorManager.getDefaultSensor(it) }
            .forEach {
                sensorManager.registerListener(
                    listener,
                    it,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        // The subscription keeps only the listener, not the sensor list, so unsubscribing removes
        // it from every sensor at once.
        return SensorDataSubscriptionImpl(sensorManager, listener)
    }
}
