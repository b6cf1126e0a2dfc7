/*
 * Contract for building a capture URL for a spin and checking whether its inspection is completed.
 */
package com.torritec.sdk.inspection.pave

import com.torritec.sdk.data.Spin

internal interface VehicleInspection {
    suspend fun getCaptureUrl(spin: Spin, redirectUrl: String): String
    suspend fun isInspectionCompleted(spin: Spin): Boolean
}
