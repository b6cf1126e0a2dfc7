/*
 * Holds one immutable sensor reading with its type, accuracy, timestamp and three axis values.
 */
package com.dalmedor.camera.preview.models

internal data class SensorData(
    val timestamp: Long,
    val sensorType: Int,
    val accuracy: Int,
    val x: Float,
    val y: Float,
    val z: Float
)
