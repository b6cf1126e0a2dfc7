/*
 * Camera brands a Wi-Fi SSID can be classified as, with UNKNOWN otherwise.
 */
package com.torritec.sdk.camera360.wifi.manager

enum class RemoteCameraType {
    INSTA360, RICOH, UNKNOWN,
}
