/*
 * Holds the address and camera type that are published once a camera connection succeeds.
 */
package com.torritec.sdk.camera360.wifi.manager

data class CameraConnectionData(
    val ipAddress: String,
    val type: RemoteCameraType,
)
