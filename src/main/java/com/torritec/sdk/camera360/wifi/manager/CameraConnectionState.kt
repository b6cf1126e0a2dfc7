/*
 * Models the camera connection as a closed set of states, each with a typed payload: Unit for
 * Disconnected and Loading, the connection data when Connected, and the failure reason on Error.
 */
package com.torritec.sdk.camera360.wifi.manager

sealed interface CameraConnectionState<T> {
    val data: T

    data object Disconnected : CameraConnectionState<Unit> {
        override val data = Unit
    }

    data object Loading : CameraConnectionState<Unit> {
        override val data = Unit
    }

    data class Connected(override val data: CameraConnectionData) :
        CameraConnectionState<CameraConnectionData>

    data class Error(override val data: CameraConnectionError) :
        CameraConnectionState<CameraConnectionError>
}
