/*
 * Holds the SSID regular expressions that identify Insta360 and Ricoh Theta camera networks, along
 * with a request code and a default Insta360 password.
 */
package com.torritec.sdk.camera360.wifi.manager

import java.util.regex.Pattern

object RemoteCameraConnectionConsts {

    const val RQ_WIFI_PANEL = 8765
    private const val ONE_X = "ONE X"
    private const val X3 = "X3"
    private const val ONE_R = "ONE R"
    private const val ONE_RS = "ONE RS"
    private const val ONE_X2 = "ONE X2"
    private const val EVO = "EVO"
    private const val GO = "GO"
    private const val GO2 = "GO2"
    private const val GO3 = "GO3"
    private const val SPHERE = "Sphere"

    const val DEFAULT_INSTA360_PASSWORD = "88888888"

    private fun getInsta360OneDevicePattern(model: String): Pattern {
        // The pattern is the model, a space, optional digits, optional whitespace, any text, any
        // single character, and then OSC. For example, "ONE X2 1234.OSC" matches for ONE X2. An
        // SSID starting "ONE X2" cannot match the ONE X pattern, because a space must directly
        // follow the model.
        return Pattern.compile(java.lang.String.format("%s \\d*\\s?(.*).OSC", model))
    }

    /**
     * RegEx to detect Insta360 devices by Wifi SSID.
     */
    val INSTA_360_SSID_PATTERNS: List<Pattern> = listOf(
        getInsta360OneDevicePattern(ONE_X),
        getInsta360OneDevicePattern(X3),
        getInsta360OneDevicePattern(ONE_R),
        getInsta360OneDevicePattern(ONE_RS),
        getInsta360OneDevicePattern(ONE_X2),
        getInsta360OneDevicePattern(EVO),
        getInsta360OneDevicePattern(GO),
        getInsta360OneDevicePattern(GO2),
        getInsta360OneDevicePattern(GO3),
        getInsta360OneDevicePattern(SPHERE),
    )

    /**
     * RegEx to detect Theta devices by Wifi SSID.
     */
    val THETA_PATTERN: Pattern = Pattern.compile("THETA(\\D+)(\\d+)\\.OSC")

    /**
     * A Theta SSID must be THETA, then non-digits, then digits, then ".OSC" as a whole string,
     * e.g. "THETAYL00123456.OSC".
     */
    val RICOH_SSID_PATTERNS = listOf(THETA_PATTERN)

    /**
     * List of supported RegEx to detect devices.
     */
    val SUPPORTED_NETWORK_SSID_PATTERNS = INSTA_360_SSID_PATTERNS + RICOH_SSID_PATTERNS
}
