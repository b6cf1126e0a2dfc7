/*
 * Compares the default locale's country code, read afresh on each call, against the injected set
 * by exact, case-sensitive match.
 */
package com.torritec.sdk.common.detectors

import java.util.Locale

/**
 * Checks if the user is in the RHD country based on their locale.
 */
class RightHandDriveDetectorImpl(
    private val rightHandDriveCountries: Set<String>
) : RightHandDriveDetector {
    override fun isRightHandDrive(): Boolean {
        val userCountryCode = Locale.getDefault().country
        return rightHandDriveCountries.contains(userCountryCode)
    }
}
