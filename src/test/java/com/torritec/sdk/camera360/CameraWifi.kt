package com.torritec.sdk.camera360

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo

/** The phone on a 360 camera's Wi-Fi (the SSID the camera's page looks for), with the permissions that page asks for. */
fun joinCameraWifi(app: Application, ssid: String) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.READ_MEDIA_IMAGES)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    shadowOf(wifi).setScanResults(emptyList())
    shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().apply {
        shadowOf(this).setSSID(ssid)
        shadowOf(this).setSupplicantState(SupplicantState.COMPLETED)
    })
}

/** The joined Wi-Fi becomes the available network, as the system tells the camera's page. */
fun cameraWifiAvailable(app: Application) {
    app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
    shadowOf(Looper.getMainLooper()).idle()
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
}
