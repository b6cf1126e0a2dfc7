/*
 * Joins a 360 camera's Wi-Fi hotspot and reports success through a state flow. If the phone is
 * already on a network whose SSID matches a camera pattern, it only listens for that network.
 * Otherwise it first asks the system to connect with a WPA2 specifier, using a passphrase derived
 * from the SSID, and starts listening once that request succeeds. The listener binds the process
 * to the network and emits Connected.
 */
package com.torritec.sdk.camera360.wifi.manager.connector

import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.torritec.sdk.camera360.wifi.manager.RemoteCameraConnectionConsts
import com.torritec.sdk.camera360.wifi.manager.RemoteCameraType
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class WifiConnectorImpl(
    private val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager,
) : WifiConnector {

    /**
     * Starts as Idle. Because this is a StateFlow, an emission equal to the current value is
     * dropped, so the same Connected emitted twice in a row notifies collectors only once.
     */
    private val wifiConnectionResults = MutableStateFlow<WifiConnectorState<*>>(WifiConnectorState.Idle)

    private var requestCallback: ConnectivityManager.NetworkCallback? = null
    private var listenerCallback: ConnectivityManager.NetworkCallback? = null

    override fun connectToWifi(ssid: String, bssid: String) {
        // WifiInfo reports the SSID wrapped in double quotes, which the pattern checks strip
        // before matching.
        releaseCallbacks()
        val info = wifiManager.connectionInfo
        val defaultPassword = getDefaultPassword(ssid)

        // When the phone is already on a recognised camera network, no connect request is made,
        // and the listener uses a request without a specifier.
        if (info != null && getCameraType(info.ssid) != RemoteCameraType.UNKNOWN &&
            info.ssid.removeSurrounding("\"") == ssid.removeSurrounding("\"")
        ) {
            addNetworkListener(ssid, createNetworkRequest(ssid, bssid, defaultPassword, false))
        } else {
            requestNetwork(ssid, bssid, defaultPassword)
        }
    }

    override fun getWifiConnectionState(): Flow<WifiConnectorState<*>> = wifiConnectionResults

    override fun reset() {
        releaseCallbacks()
        wifiConnectionResults.tryEmit(WifiConnectorState.Idle)
    }

    private fun releaseCallbacks() {
        listenerCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        listenerCallback = null
        requestCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        requestCallback = null
    }

    private fun requestNetwork(ssid: String, bssid: String, defaultPassword: String) {
        val networkRequest = createNetworkRequest(ssid, bssid, defaultPassword, true)
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                addNetworkListener(ssid, networkRequest)
            }
        }

        // The timeout is in milliseconds, so 150000 gives the system 150 seconds before it gives
        // up on the request.
        requestCallback = cb
        connectivityManager.requestNetwork(networkRequest, cb, REQUEST_NETWORK_TIMEOUT.toInt())
    }

    private fun createNetworkRequest(
        ssid: String,
        bssid: String,
        defaultPassword: String,
        isRequestAsConnectionSuggestionApi: Boolean
    ): NetworkRequest {
        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // WifiNetworkSpecifier exists only from Android Q. Below Q, or when the flag is false, the
        // request matches any Wi-Fi network.
        if (isRequestAsConnectionSuggestionApi && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setNetworkSpecifier(createNetworkSpecifier(ssid, bssid, defaultPassword))
        }

        return builder.build()
    }

    /**
     * MacAddress.fromString throws IllegalArgumentException if bssid is not a valid MAC address
     * string.
     */
    private fun createNetworkSpecifier(ssid: String, bssid: String, password: String): WifiNetworkSpecifier {
        return WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setBssid(MacAddress.fromString(bssid))
            .setWpa2Passphrase(password)
            .build()
    }

    private fun addNetworkListener(ssid: String, networkRequest: NetworkRequest) {
        listenerCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        val listener = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Routes all of this process's sockets over the camera network, even though
                    // that network has no internet access.
                    connectivityManager.bindProcessToNetwork(network)
                    // The camera type comes from the ssid argument, not from the network that
                    // actually became available.
                    wifiConnectionResults.tryEmit(WifiConnectorState.Connected(getCameraType(ssid)))
                }
            }
        listenerCallback = listener
        connectivityManager.registerNetworkCallback(
            networkRequest,
            listener,
        )
    }

    private fun getDefaultPassword(ssid: String) = when (getCameraType(ssid)) {
        RemoteCameraType.RICOH -> getDefaultThetaWifiPassword(ssid)
        RemoteCameraType.INSTA360 -> "88888888"
        RemoteCameraType.UNKNOWN -> ssid
    }

    private fun getDefaultThetaWifiPassword(ssid: String): String {
        val pattern = RemoteCameraConnectionConsts.THETA_PATTERN
        // Remove quotes from the SSID before matching
        val ssidFixed = Pattern.compile("\"").matcher(ssid).replaceAll("")
        val matcher = pattern.matcher(ssidFixed)

        // The second capture group is returned as the passphrase, or empty text if that group did
        // not take part in the match. An SSID that does not match falls back to the SSID itself.
        return if (matcher.matches()) {
            matcher.group(2) ?: ""
        } else {
            ssid
        }
    }


    private fun ifSsidMatchesPatterns(ssid: String, patterns: List<Pattern>): Boolean {
        // An empty list, or a list where no pattern matches the whole unquoted SSID, gives false.
        // The first full match returns true.
        if (patterns.isNotEmpty()) {
            for (pattern in patterns) {
                // Remove quotes from the SSID before matching
                val ssidFixed = Pattern.compile("\"").matcher(ssid).replaceAll("")
                val matcher = pattern.matcher(ssidFixed)

                if (matcher.matches()) {
                    return true
                }
            }
        }
        return false
    }

    private fun isInsta360DeviceSsid(ssid: String): Boolean =
        ifSsidMatchesPatterns(ssid, RemoteCameraConnectionConsts.INSTA_360_SSID_PATTERNS)

    private fun isThetaSsid(ssid: String): Boolean =
        ifSsidMatchesPatterns(ssid, RemoteCameraConnectionConsts.RICOH_SSID_PATTERNS)

    private fun getCameraType(ssid: String): RemoteCameraType {
        // Ricoh is checked first, so an SSID that matches both pattern lists is classified as
        // RICOH.
        return when {
            isThetaSsid(ssid) -> RemoteCameraType.RICOH
            isInsta360DeviceSsid(ssid) -> RemoteCameraType.INSTA360
            else -> RemoteCameraType.UNKNOWN
        }
    }

    companion object {
        private const val REQUEST_NETWORK_TIMEOUT = 150000L
    }

}
