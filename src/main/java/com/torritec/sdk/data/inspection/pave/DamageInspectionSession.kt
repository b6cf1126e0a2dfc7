/*
 * Holds a damage inspection session's key and capture URL for one VIN.
 */
package com.torritec.sdk.data.inspection.pave

data class DamageInspectionSession(
    val vin: String,
    val sessionKey: String,
    val captureUrl: String
)
