/*
 * Handle returned by an observer for ending a sensor subscription.
 */
package com.dalmedor.camera.preview.observers

interface SensorDataSubscription {
    fun unsubscribe()
}
