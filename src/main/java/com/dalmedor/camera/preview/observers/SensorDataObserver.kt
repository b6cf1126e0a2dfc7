/*
 * Contract for subscribing one listener to several sensor types and getting back a handle.
 */
package com.dalmedor.camera.preview.observers

import com.dalmedor.camera.preview.listeners.SensorDataListener

internal interface SensorDataObserver {
    fun observe(sensorTypes: List<Int>, listener: SensorDataListener): SensorDataSubscriptionImpl
}
