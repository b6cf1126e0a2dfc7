/*
 * Connection states a WifiConnector publishes, each with a typed payload: Unit for Idle, the
 * camera type for Connected, and a string for Connecting.
 */
package com.torritec.sdk.camera360.wifi.manager.connector

import com.torritec.sdk.camera360.wifi.manager.RemoteCameraType

sealed interface WifiConnectorState<T> {
    val data: T

    data object Idle : WifiConnectorState<Unit> {
        override val data = Unit
    }

    data class Connected(override val data: RemoteCameraType) : WifiConnectorState<RemoteCameraType>
    data class Connecting(override val data: String) : WifiConnectorState<String>
}
