/*
 * Adds a function-style accessor for a Wi-Fi scan result's SSID field.
 */
package com.torritec.sdk.camera360.wifi.manager

import android.net.wifi.ScanResult

fun ScanResult.ssid(): String {
    return this.SSID
}
