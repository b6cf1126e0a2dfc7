/*
 * Session settings sent when creating one: theme defaults to PRO, redirect URL is required, and
 * dealer id is optional.
 */
package io.dalmedor.networking.inspection.pave.data

import com.google.gson.annotations.SerializedName

internal data class Session(
    val theme: String = "PRO",
    @SerializedName("redirect_url")
    val redirectUrl: String,
    @SerializedName("dealer_id")
    val dealerId: String?
)
