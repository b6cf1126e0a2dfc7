/*
 * Turns Wi-Fi scan and Wi-Fi connection events into a single camera connection state. connect()
 * starts one coroutine that collects scanner states and one that collects connector states, then
 * asks the scanner to scan. A successful scan is searched for the first network whose SSID matches
 * an Insta360 or Ricoh pattern, and that network is handed to the connector. When the connector
 * reports Connected, the camera's IP address is read from PhotoSettings and published. Both
 * collectors write into the same state flow, and disconnect() cancels both of them.
 */
package com.torritec.sdk.camera360.wifi.manager

import android.net.wifi.ScanResult
import com.torritec.sdk.camera360.wifi.manager.connector.WifiConnector
import com.torritec.sdk.camera360.wifi.manager.connector.WifiConnectorState
import com.torritec.sdk.camera360.wifi.manager.scanner.WifiScanner
import com.torritec.sdk.camera360.wifi.manager.scanner.WifiScannerState
import com.torritec.sdk.common.PhotoSettings
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CameraConnectivityManagerImpl(
    private val wifiScanner: WifiScanner,
    private val wifiConnector: WifiConnector,
    private val photoSettings: PhotoSettings
) : CameraConnectivityManager {

    /**
     * Starts as Disconnected. Because it is a StateFlow, tryEmit always succeeds and equal values
     * are conflated, so Loading sent first by the scanner and then by the connector reaches
     * collectors only once.
     */
    private val stateFlow = MutableStateFlow<CameraConnectionState<*>>(value = CameraConnectionState.Disconnected)
    override val connectivityState: Flow<CameraConnectionState<*>> = stateFlow

    /**
     * Keeps the most recent successful connection. disconnect() leaves it untouched, so it still
     * holds the last camera after the state returns to Disconnected.
     */
    override var lastConnectionData: CameraConnectionData? = null

    private var scannerJob: Job? = null
    private var connectorJob: Job? = null

    /**
     * The old jobs are cancelled first so that repeated calls never leave two collectors emitting
     * into stateFlow. Both collectors are launched before the scan is requested.
     */
    override fun connect() {
        scannerJob?.cancel()
        connectorJob?.cancel()
        initScannerJob()
        initConnectorJob()
        wifiScanner.scanWifiNetworks()
    }

    /**
     * Cancels the collectors before resetting the helpers, so states produced by the resets are
     * not translated into camera states, and then publishes Disconnected directly.
     */
    override fun disconnect() {
        connectorJob?.cancel()
        scannerJob?.cancel()
        wifiConnector.reset()
        wifiScanner.reset()
        stateFlow.tryEmit(CameraConnectionState.Disconnected)
    }

    private fun initScannerJob() {
        scannerJob = GlobalScope.launch {
            wifiScanner.wifiScannerState.collect {
                when (it) {
                    is WifiScannerState.Idle -> {}

                    is WifiScannerState.Success -> {
                        // An empty scan list or a list with no matching SSID gives null, which
                        // publishes Error(NOT_FOUND) instead of starting a connection.
                        val cameraNetwork = findCameraNetwork(it.data)
                        cameraNetwork?.let { cameraNetwork ->
                            wifiConnector.connectToWifi(
                                cameraNetwork.ssid(),
                                cameraNetwork.BSSID
                            )
                        } ?: stateFlow.tryEmit(
                            CameraConnectionState.Error(CameraConnectionError.NOT_FOUND)
                        )
                    }

                    is WifiScannerState.Scanning -> {
                        stateFlow.tryEmit(CameraConnectionState.Loading)
                    }
                }
            }
        }
    }

    /**
     * Returns the first match in scan order, so when several cameras are visible the earlier entry
     * in the list wins.
     */
    private fun findCameraNetwork(scanResults: List<ScanResult>): ScanResult? {
        for (scanResult in scanResults) {
            val type: RemoteCameraType = getCameraType(scanResult.ssid())
            if (type != RemoteCameraType.UNKNOWN) return scanResult
        }
        return null
    }

    private fun getCameraType(ssid: String): RemoteCameraType {
        // Ricoh is tested before Insta360, so an SSID that matches both pattern lists is typed
        // RICOH.
        return if (isThetaSsid(ssid)) {
            RemoteCameraType.RICOH
        } else if (isInsta360DeviceSsid(ssid)) {
            RemoteCameraType.INSTA360
        } else {
            RemoteCameraType.UNKNOWN
        }
    }

    private fun isThetaSsid(ssid: String): Boolean {
        return ifSsidMatchesPatterns(ssid, RemoteCameraConnectionConsts.RICOH_SSID_PATTERNS)
    }

    private fun isInsta360DeviceSsid(ssid: String): Boolean {
        return ifSsidMatchesPatterns(ssid, RemoteCameraConnectionConsts.INSTA_360_SSID_PATTERNS)
    }

    private fun ifSsidMatchesPatterns(ssid: String, patterns: List<Pattern>): Boolean {
        for (pattern in patterns) {
            // Quotes around the SSID are stripped before matching
            val matcher: Matcher =
                pattern.matcher(Pattern.compile("\"").matcher(ssid).replaceAll(""))
            // matches() requires the whole quote-stripped SSID to fit the pattern, not just a
            // substring of it.
            if (matcher.matches()) return true
        }
        return false
    }

    private fun initConnectorJob() {
        connectorJob = GlobalScope.launch {
            wifiConnector.getWifiConnectionState().collect {
                when (it) {
                    is WifiConnectorState.Idle -> {}
                    is WifiConnectorState.Connecting -> {
                        stateFlow.tryEmit(CameraConnectionState.Loading)
                    }

                    is WifiConnectorState.Connected -> {
                        // For UNKNOWN the address is an empty string, and a Connected state is
                        // still published with it.
                        val ipAddress = when (it.data) {
                            RemoteCameraType.INSTA360 -> photoSettings.insta360IpAddress
                            RemoteCameraType.RICOH -> photoSettings.ricoh360IpAddress
                            RemoteCameraType.UNKNOWN -> ""
                        }

                        CameraConnectionData(
                            ipAddress = ipAddress,
                            type = it.data,
                        ).also { data ->
                            lastConnectionData = data
                            // lastConnectionData is assigned before the emit, so a collector that
                            // reacts to Connected already reads the new value.
                            stateFlow.tryEmit(CameraConnectionState.Connected(data = data))
                        }
                    }
                }
            }
        }
    }
}
