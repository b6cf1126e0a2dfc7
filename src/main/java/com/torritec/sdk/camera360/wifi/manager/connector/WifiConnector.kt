/*
 * Connects to a camera's Wi-Fi network and publishes connection progress as a flow.
 */
package com.torritec.sdk.camera360.wifi.manager.connector

import kotlinx.coroutines.flow.Flow

interface WifiConnector {
    fun connectToWifi(ssid: String, bssid: String)
    fun getWifiConnectionState(): Flow<WifiConnectorState<*>>
    fun reset()
}
