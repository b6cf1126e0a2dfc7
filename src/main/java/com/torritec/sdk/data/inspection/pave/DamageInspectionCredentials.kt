/*
 * Groups the username, API key and secret for damage inspection access.
 */
package com.torritec.sdk.data.inspection.pave

data class DamageInspectionCredentials(
    val username: String,
    val apiKey: String,
    val apiSecret: String
)
