/*
 * Converts each raw SensorEvent into a SensorData value and passes it to the supplied callback.
 * The value holds the event's timestamp, sensor type, accuracy and first three values.
 */
package com.dalmedor.camera.preview.listeners

import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import com.dalmedor.camera.preview.models.SensorData

internal class SensorDataListener(
    /**
     * Callback that is triggered when the new sensor data is received
     */
    private val callback: (SensorData) -> Unit
) : SensorEventCallback() {

    /**
     * Reads values[0] to values[2] directly, so the listener expects sensors that report at least
     * three values.
     */
    override fun onSensorChanged(event: SensorEvent) {
        super.onSensorChanged(event)
        SensorData(
            timestamp = event.timestamp,
            sensorType = event.sensor.type,
            accuracy = event.accuracy,
            x = event.values[0],
            y = event.values[1],
            z = event.values[2]
        ).also(callback)
    }
}
