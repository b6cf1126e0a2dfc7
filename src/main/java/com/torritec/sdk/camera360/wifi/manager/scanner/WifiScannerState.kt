/*
 * Scanner states: Success carries the scan results, while Scanning and Idle carry Unit so that
 * every state exposes data.
 */
package com.torritec.sdk.camera360.wifi.manager.scanner

import android.net.wifi.ScanResult

sealed interface WifiScannerState<T> {

    data object Scanning : WifiScannerState<Unit> {
        override val data = Unit
    }

    data class Success(override val data: List<ScanResult>) : WifiScannerState<List<ScanResult>>

    data object Idle : WifiScannerState<Unit> {
        override val data = Unit
    }

    val data: T
}
