/*
 * Runs one Wi-Fi scan through the platform WifiManager and publishes its progress as a state flow.
 * scanWifiNetworks registers a receiver for the scan-results broadcast, starts the scan and moves
 * the state to Scanning. When the results broadcast arrives, the receiver unregisters itself and
 * publishes Success with the manager's current scan results, so each scan call yields at most one
 * result. reset removes the receiver if it is still registered and returns the state to Idle,
 * which drops the result of a scan still pending.
 */
package com.torritec.sdk.camera360.wifi.manager.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.torritec.sdk.camera360.wifi.manager.scanner.WifiScannerState.Idle
import com.torritec.sdk.camera360.wifi.manager.scanner.WifiScannerState.Scanning
import com.torritec.sdk.camera360.wifi.manager.scanner.WifiScannerState.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

internal class WifiScannerImpl(
    private val context: Context,
    private val wifiManager: WifiManager,
) : WifiScanner {


    // WiFi Scan Results
    private val wifiResultsState = MutableStateFlow<WifiScannerState<*>>(Idle)

    private val scanResultsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val success = intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
            if (success) {
                context.unregisterReceiver(this)
                // A StateFlow drops a value equal to its current one, so a Success whose list
                // equals the previous one is not delivered again to collectors.
                wifiResultsState.tryEmit(Success(wifiManager.getScanResults()))
            }
        }
    }


    private fun forceUnregisterReceiver() {
        try {
            context.unregisterReceiver(scanResultsReceiver)
        } catch (exception: IllegalArgumentException) {
            // this is ok, means that the broadcast receiver is not registered
            Timber.d(exception)
        }
    }

    override val wifiScannerState: Flow<WifiScannerState<*>> = wifiResultsState

    override fun reset() {
        forceUnregisterReceiver()
        wifiResultsState.tryEmit(Idle)
    }



    override fun scanWifiNetworks() {
        context.registerReceiver(
            scanResultsReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )

        wifiManager.startScan()
        wifiResultsState.tryEmit(Scanning)
    }
}
