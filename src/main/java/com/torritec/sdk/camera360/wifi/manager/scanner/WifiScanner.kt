/*
 * Contract for starting a Wi-Fi scan, observing its state and resetting it.
 */
package com.torritec.sdk.camera360.wifi.manager.scanner

import kotlinx.coroutines.flow.Flow

interface WifiScanner {
    val wifiScannerState: Flow<WifiScannerState<*>>

    fun scanWifiNetworks()
    fun reset()
}
