/*
 * Builds the default right-hand-drive detector by loading a string-array resource of country codes
 * into a set and passing that set to the implementation.
 */
package com.torritec.sdk.common.detectors

import android.content.Context
import com.torritec.sdk.common.R

interface RightHandDriveDetector {
    fun isRightHandDrive(): Boolean

    companion object {
        fun getDefault(context: Context): RightHandDriveDetector {
            val rightHandDriveCountries = context.resources.getStringArray(
                R.array.right_hand_drive_countries
            ).toSet()

            return RightHandDriveDetectorImpl(rightHandDriveCountries)
        }
    }
}
