/*
 * Public contract for watching the camera connection state and for starting or stopping a
 * connection.
 */
package com.torritec.sdk.camera360.wifi.manager

import kotlinx.coroutines.flow.Flow

interface CameraConnectivityManager {
    val connectivityState: Flow<CameraConnectionState<*>>
    val lastConnectionData: CameraConnectionData?

    fun connect()
    fun disconnect()
}
